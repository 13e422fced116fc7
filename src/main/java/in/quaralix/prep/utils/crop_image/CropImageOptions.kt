package `in`.quaralix.prep.utils.crop_image

import android.net.Uri
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

// The app's names for the served library's cropper options and result.

/** Runs the library's own option checks again: its constructor validates, and copy() constructs. */
fun CropImageOptions.validate() {
    copy()
}

var CropImageOptions.guidelinesMode: CropImageView.Guidelines
    get() = guidelines
    set(value) { guidelines = value }

/** Title of the crop confirm button in the cropper's menu. */
var CropImageOptions.confirmButtonTitle: CharSequence?
    get() = cropMenuCropButtonTitle
    set(value) { cropMenuCropButtonTitle = value }

/** Requested output size: the cropped image is resized to fit inside it. */
var CropImageOptions.requestedWidth: Int
    get() = outputRequestWidth
    set(value) {
        outputRequestWidth = value
        outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
    }

var CropImageOptions.requestedHeight: Int
    get() = outputRequestHeight
    set(value) {
        outputRequestHeight = value
        outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
    }

/** The cropped image. */
val CropImageView.CropResult.uri: Uri
    get() = uriContent!!

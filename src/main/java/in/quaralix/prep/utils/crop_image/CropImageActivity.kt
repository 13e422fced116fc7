package `in`.quaralix.prep.utils.crop_image

import android.net.Uri
import com.canhub.cropper.CropImageView

/**
 * The app's cropper screen. The served library's activity does the work: it reads the app's
 * extras (CROP_IMAGE_EXTRA_BUNDLE holding CROP_IMAGE_EXTRA_SOURCE and CROP_IMAGE_EXTRA_OPTIONS),
 * picks the image when no source is given, and answers with CROP_IMAGE_EXTRA_RESULT (result code
 * 204 on error). This subclass only makes the picked image and the crop view reachable to the
 * app's result callback (ActivityResultHandler kind 1).
 */
open class CropImageActivity : com.canhub.cropper.CropImageActivity() {

    /** The image being cropped: the last one picked. */
    var imageUri: Uri? = null

    private var cropView: CropImageView? = null

    val cropImageView: CropImageView get() = cropView!!

    override fun setCropImageView(cropImageView: CropImageView) {
        super.setCropImageView(cropImageView)
        cropView = cropImageView
    }

    override fun onPickImageResult(resultUri: Uri?) {
        if (resultUri != null) imageUri = resultUri
        super.onPickImageResult(resultUri)
    }
}

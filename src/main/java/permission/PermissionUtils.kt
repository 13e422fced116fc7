package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Runtime permission checks for the microphone, camera and storage. */
object PermissionUtils {
    @JvmStatic
    fun checkAudioPermission(context: Context): Int =
        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)

    @JvmStatic
    fun checkCameraPermission(context: Context): Int =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)

    @JvmStatic
    fun shouldShowAudioRationale(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)

    @JvmStatic
    fun shouldShowCameraRationale(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)

    /** Storage (the notes downloads ask for it). */
    @JvmStatic
    fun shouldShowRationale(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

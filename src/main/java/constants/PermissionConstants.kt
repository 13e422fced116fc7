package constants

import android.Manifest

object PermissionConstants {
    /** What the file downloads ask for. */
    @JvmField
    val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
}

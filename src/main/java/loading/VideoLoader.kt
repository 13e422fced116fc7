package loading

import android.net.Uri

/** Loads media from a URI; [loading] is set while a load is queued. */
abstract class VideoLoader {
    @JvmField
    var loading = false

    abstract fun load(uri: Uri)
}

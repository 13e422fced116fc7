package viewcontent

import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

/** AndroidX core's private ContentInfoCompat builder interface (BuilderCompat). */
interface ContentInfoBuilder {
    fun setLinkUri(uri: Uri?)
    fun setExtras(extras: Bundle?)
    fun build(): ContentInfoCompat
}

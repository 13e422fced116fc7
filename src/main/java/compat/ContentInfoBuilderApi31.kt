package compat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat
import viewcontent.ContentInfoBuilder

/** The builder used from API 31, over the platform ContentInfo that ContentInfoCompat wraps there. */
class ContentInfoBuilderApi31(clip: ClipData, source: Int) : ContentInfoBuilder {
    private val builder = ContentInfoCompat.Builder(clip, source)

    override fun setLinkUri(uri: Uri?) {
        builder.setLinkUri(uri)
    }

    override fun setExtras(extras: Bundle?) {
        builder.setExtras(extras)
    }

    override fun build(): ContentInfoCompat = builder.build()
}

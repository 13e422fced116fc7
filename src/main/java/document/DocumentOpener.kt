package document

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Opens a document link (.pdf, .doc, .ppt) that a web page navigated to: prepare() names the
 * document, open() hands it to the viewer the device has for it.
 */
class DocumentOpener(val context: Context) {

    /** Shows the prepared document in the device's viewer; external starts it as a new task. */
    fun open(context: Context, external: Boolean, share: Boolean, source: String?) {
        val url = pendingUrl ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (external) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No app can open this document", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private var pendingUrl: String? = null
        private var pendingTitle: String? = null

        /** The document the next open() shows, and its title ("" when the page gives none). */
        @JvmStatic
        fun prepare(url: String?, title: String?) {
            pendingUrl = url
            pendingTitle = title
        }
    }
}

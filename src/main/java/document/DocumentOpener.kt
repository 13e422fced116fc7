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

    /** external: opened from a payment or edge page rather than a feed; source: where it came from. */
    fun open(context: Context, external: Boolean, share: Boolean, source: String?) {
        val url = pendingUrl ?: return
        val intent = Intent(if (share) Intent.ACTION_SEND else Intent.ACTION_VIEW)
        if (share) {
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)
        } else {
            intent.data = Uri.parse(url)
        }
        if (external) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(if (share) Intent.createChooser(intent, pendingTitle) else intent)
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

package linkclicks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * A tapped link's handler; [kind] says what [target] is. Kind 10: target is the view that shows
 * the link (RamzHtmlTextView), and the link opens in the browser.
 */
class LinkClickHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (String) -> Unit {
    override fun invoke(url: String) {
        when (kind) {
            else -> {
                val context = (target as View).context
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
}

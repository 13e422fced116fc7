/*
 * Handles a click on a notification row of a MultiViewAdapter: it marks the row as clicked, then
 * opens the post's permalink screen. Nothing happens unless the adapter's header is a
 * NotificationHost. The post id comes from the row's data list. The screen opens only while the
 * host activity is not finishing and a network connection exists; otherwise a toast is shown.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TableRow
import android.widget.Toast
import app.discuss.callback.NotificationHost
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.discuss.DiscussInAppNotificationActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity

class PermaLinkClickListener(
    val adapter: MultiViewAdapter,
    val position: Int,
    val holder: FooterHolder,
    val item: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val hostAdapter = adapter
        if ((hostAdapter.header as NotificationHost?) != null) {
            // Record click state in adapter's options map
            val options = hostAdapter.options as HashMap<String, Int>
            // The clicked position is recorded under its own string key; position 5 stores "5" →
            // 5.
            options["" + position] = position
            (holder.binding.tableRow as TableRow).setBackgroundColor(
                (hostAdapter.context as Activity).resources.getColor(R.color.shadow)
            )

            // Parse postId from the data list item
            val data = item as ArrayList<*>
            // Index 3 is parsed through Double, so "42.0" becomes 42; text that is not numeric
            // throws.
            val postId = data[3].toString().toDouble().toInt()

            val host = hostAdapter.header as NotificationHost
            val postIdText = postId.toString()
            // The header must be a DiscussInAppNotificationActivity, or the cast throws.
            val activity = host as DiscussInAppNotificationActivity
            if (!activity.isFinishing) {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    val intent = Intent(activity, DiscussPermaLinkActivity::class.java)
                    // The post id is passed as a string extra.
                    intent.putExtra("_EXTRA_POST_ID", postIdText)
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

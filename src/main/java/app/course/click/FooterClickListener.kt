/*
 * Routes a LiveClassFooterAdapter entry's home-item action through NotificationRouter on click,
 * converting it to JSON with Gson and then to a JSONObject. The index comes from a shared IntRef
 * read at click time.
 */
package app.course.click

import android.view.View
import app.notifications.NotificationRouter
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class FooterClickListener(
    val adapter: LiveClassFooterAdapter,
    val positionRef: Ref.IntRef,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                try {
                    // Kind 0 uses the index as it is. A null action does nothing, and any
                    // exception from the lookup, the conversion or the routing is only printed.
                    val action = adapter.items[positionRef.element].homeItemAction
                    if (action != null) {
                        val json = Gson().toJson(action)
                        NotificationRouter().routeNotification(
                            adapter.context, JSONObject(json)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    // Any other kind reads one past the index, so element 3 reads entry 4.
                    val action = adapter.items[positionRef.element + 1].homeItemAction
                    if (action != null) {
                        val json = Gson().toJson(action)
                        NotificationRouter().routeNotification(
                            adapter.context, JSONObject(json)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Opens the action attached to a tapped course list row. The item at the stored index is read from
 * the adapter, and its action is serialized with Gson. The result is parsed back into a JSONObject
 * and passed, with the adapter's context, to NotificationRouter.routeNotification. Both clickType
 * branches run the same steps.
 */
package app.course

import android.view.View
import app.adapter.IntermediateItemsAdapter
import app.notifications.NotificationRouter
import `in`.quaralix.prep.data.dto.edgeintermediate.IntermediateItemsModel
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class CourseItemClickListener(
    private val adapter: IntermediateItemsAdapter,
    private val index: Int,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val i = index
                val anAdapter = adapter
                try {
                    val item = anAdapter.items!![i]
                    val action = (item as IntermediateItemsModel).action
                    // Items without an action do nothing on tap.
                    if (action != null) {
                        // The Gson round trip turns the action object into the JSONObject form the
                        // router takes; a JSONException from parsing is only printed.
                        val jsonStr = Gson().toJson(action)
                        val router = NotificationRouter()
                        val jsonObj = JSONObject(jsonStr)
                        router.routeNotification(anAdapter.context, jsonObj)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                val i = index
                val anAdapter = adapter
                try {
                    val item = anAdapter.items!![i]
                    val action = (item as IntermediateItemsModel).action
                    if (action != null) {
                        val jsonStr = Gson().toJson(action)
                        val router = NotificationRouter()
                        val jsonObj = JSONObject(jsonStr)
                        router.routeNotification(anAdapter.context, jsonObj)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}

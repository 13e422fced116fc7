/*
 * Handles a click on a CourseSkillItemsAdapter row by sending that item's action to
 * NotificationRouter. The action object is serialised with Gson and parsed into a JSONObject
 * before routing. Type 0 routes it unchanged, while any other type first adds
 * edge_intermediate_navigation set to true. An item without an action makes the click do nothing.
 */
package ui.edge

import android.view.View
import app.adapter.CourseSkillItemsAdapter
import app.notifications.NotificationRouter
import `in`.quaralix.prep.data.dto.edgeintermediate.IntermediateItemsModel
import org.json.JSONException
import com.google.gson.Gson
import org.json.JSONObject

class IntermediateItemClickListener(
    private val adapter: CourseSkillItemsAdapter,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Only a JSONException, raised while building the JSONObject, is caught here. It
                // is printed and routing is skipped.
                try {
                    val item = adapter.items!![position] as IntermediateItemsModel
                    val action = item.action ?: return
                    val json = Gson().toJson(action)

                    val router = NotificationRouter()
                    router.routeNotification(adapter.context, JSONObject(json))

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    val item = adapter.items!![position] as IntermediateItemsModel

                    val action = item.action ?: return
                    val json = Gson().toJson(action)

                    val jsonObject = JSONObject(json)
                    jsonObject.put("edge_intermediate_navigation",true);
                    val router = NotificationRouter()
                    router.routeNotification(adapter.context, jsonObject)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}

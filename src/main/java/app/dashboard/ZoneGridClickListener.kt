/*
 * Acts on a tap in one ZoneGridAdapter slot by serializing the item's homeItemAction to JSON with
 * Gson. In the fragment named "zoneFragment", JSON containing "zone_url" becomes an AddZoneModel
 * for the adapter's zoneCallback; otherwise "fragmentname" is added and NotificationRouter routes
 * the JSON. Items with no action are ignored.
 */
package app.dashboard

import android.view.View
import app.notifications.NotificationRouter
import com.google.gson.Gson
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import org.json.JSONObject

class ZoneGridClickListener (
    val auxiliary: Int,
    val argument: Int,
    val host: ZoneGridAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragmentName = host.fragmentName
        try {
            // Five items per page: page index times five plus the slot in the row
            val cpos = (auxiliary * 5 + argument)

            val data = host.items[cpos]

            if (data.homeItemAction != null) {

                val info = Gson().toJson(data.homeItemAction!!)

                // The test is a plain substring search, so "zone_url" anywhere in the text counts;
                // getString below then throws JSONException unless "zone_url" and "zone" are
                // top-level keys, and that exception is only printed.
                if (fragmentName.equals("zoneFragment", false) &&
                    info.contains("zone_url")
                ) {
                    val bodyObject = JSONObject(info)
                    val zoneModel =
                        AddZoneModel(
                            bodyObject.getString("zone_url"),
                            bodyObject.getString("zone")
                        )
                    host.zoneCallback.invoke(zoneModel)
                } else {

                    val bodyObject = JSONObject(info)
                    bodyObject.put("fragmentname", fragmentName)
                    val rRouter: NotificationRouter = NotificationRouter()
                    rRouter.routeNotification(
                        this.host.context,
                        bodyObject
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}

package app.dashboard

import android.view.View
import app.adapters.MultiViewAdapter
import app.notifications.NotificationRouter
import com.google.gson.Gson
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import org.json.JSONObject

/**
 * auxiliary is the position in host.items. An argument of 0 takes the first branch, and any other
 * value takes the second.
 */
class ZoneItemClickListener (
    val host: MultiViewAdapter,
    val auxiliary: Int,
    val argument: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(argument){
            0 ->{
                var cpos = auxiliary
                var adapter = host
                // host.auxiliary must be a String, or this cast throws outside the try.
                val fragmentName = adapter.auxiliary as String
                try {
                    val data = adapter.items[cpos] as HomeTabItemData

                    if (data.homeItemAction != null) {
                        val info = Gson().toJson(data.homeItemAction
                        )
                        // In "zoneFragment", an action containing "zone_url" becomes an
                        // AddZoneModel passed to host.options instead of being routed.
                        if (fragmentName.equals("zoneFragment", false) && info.contains("zone_url")
                        ) {
                            // getString throws if "zone_url" or "zone" is missing. The exception
                            // is printed, and the click does nothing.
                            val bodyObject = JSONObject(info)
                            val zoneModel =
                                AddZoneModel(
                                    bodyObject.getString("zone_url"),
                                    bodyObject.getString("zone")
                                )
                            adapter.options.invoke(zoneModel)
                        } else {
                            val bodyObject = JSONObject(info)
                            // Only this branch adds "fragmentname" to the routed JSON.
                            bodyObject.put("fragmentname", fragmentName)
                            NotificationRouter().routeNotification(
                                adapter.context,
                                bodyObject
                            )
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }else ->{
                // This is the same flow as branch 0, except the action JSON is routed without a
                // "fragmentname" field.
                val cpos = auxiliary
                val adapter = host
                try {

                    val data = adapter.items[cpos] as HomeTabItemData

                    if (data.homeItemAction != null) {

                        val info = Gson().toJson(data.homeItemAction!!
                        )
                        val fragmentName = adapter.auxiliary as String
                        if (fragmentName.equals("zoneFragment", false) && info.contains("zone_url")
                        ) {
                            val bodyObject = JSONObject(info)
                            val zoneModel =
                                AddZoneModel(
                                    bodyObject.getString("zone_url"),
                                    bodyObject.getString("zone")
                                )
                            adapter.options.invoke(zoneModel)
                        } else {
                            NotificationRouter().routeNotification(
                                adapter.context,
                                JSONObject(info)
                            )
                        }

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }


}

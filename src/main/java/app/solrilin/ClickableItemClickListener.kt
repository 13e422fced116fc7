/*
 * Handles a tap on one row of an IglTabContentAdapter list, using the row's position and an
 * item-type code given at construction. For types 0 and 1, a locked item sends a PremiumItemClick
 * to the adapter's listener, and an unlocked item with an action hands that action to
 * NotificationRouter as a JSONObject. Any other type skips the lock check and sends a
 * ClickableListItemClick with the action's integrated_url and the item's tabId. Each tap re-reads
 * adapter.items at the stored position, so the row must still be there when the click fires.
 */
package app.solrilin

import android.view.View
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel
import `in`.quaralix.prep.data.eventbus.ClickableListItemClick
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import org.json.JSONObject
import app.notifications.NotificationRouter
import com.google.gson.Gson

class ClickableItemClickListener constructor(val adapter: IglTabContentAdapter, val position: Int, val itemType: Int):View.OnClickListener {

    override fun onClick(v: View?) {

        when (itemType) {
            0 -> {
                // Only locked values 1 and 0 lead anywhere; any other value, for example 2, makes
                // the tap do nothing.
                if ((adapter.items!![position] as IglTabContentItemModel).locked == 1){
                    adapter.listener?.invoke(PremiumItemClick())
                } else if ((adapter.items!![position] as IglTabContentItemModel).locked == 0){
                        var jsonObject: JSONObject? = null
                    if ((adapter.items!![position] as IglTabContentItemModel).action != null){

                        // Gson turns the action object into a JSON string, and JSONObject parses
                        // it again, so the router gets the org.json form it takes.
                        jsonObject = JSONObject(
                            Gson().toJson(
                                (adapter.items!![position] as IglTabContentItemModel).action
                            )
                        )
                        NotificationRouter().routeNotification(adapter.context, jsonObject);
                    }
                }

            }
            1-> {
                if ((adapter.items!![position] as IglTabContentItemModel).locked == 1){
                    adapter.listener?.invoke(PremiumItemClick())
                } else if ((adapter.items!![position] as IglTabContentItemModel).locked == 0){
                    var jsonObject: JSONObject? = null
                    if ((adapter.items!![position] as IglTabContentItemModel).action != null){

                        jsonObject = JSONObject(
                            Gson().toJson(
                                (adapter.items!![position] as IglTabContentItemModel).action
                            )
                        )
                        NotificationRouter().routeNotification(adapter.context, jsonObject);
                    }
                }
            }

            else -> {
                // Unlike types 0 and 1, this branch catches any failure, such as a cast or parse
                // error, and only prints it, so a bad row makes the tap do nothing.
                try {
                    var jsonObject: JSONObject? = null
                    if ((adapter.items!![position] as IglTabContentItemModel).action != null){

                        jsonObject = JSONObject(
                            Gson().toJson(
                                (adapter.items!![position] as IglTabContentItemModel).action
                            )
                        )

                        var url: String? = null
                        // An action whose JSON has no integrated_url key gives an empty url, so
                        // the click event is still sent, with an empty url.
                        if (jsonObject.has("integrated_url")) {
                            url = jsonObject.getString("integrated_url")
                        } else {
                            url = ""
                        }



                        // The tabId comes from the same item, so the receiver gets the target url
                        // and the tab that item belongs to.
                        adapter.listener?.invoke(
                            ClickableListItemClick(
                                url!!,
                                (adapter.items!![position] as IglTabContentItemModel).tabId
                            )
                        )
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

}

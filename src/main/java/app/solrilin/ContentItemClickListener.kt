/*
 * Handles a tap on one row of an IglTabContentAdapter list by reading that row's
 * IglTabContentItemModel at a fixed position. A locked item (locked == 1) sends a PremiumItemClick
 * to the adapter's listener. An unlocked item (locked == 0) with a non-null action has that action
 * sent through Gson into a JSONObject and passed to NotificationRouter with the adapter's context.
 * Every branch of the type switch runs these same steps inside its own try, so the type code does
 * not change the result.
 */
package app.solrilin

import android.view.View
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import org.json.JSONObject
import app.notifications.NotificationRouter
import com.google.gson.Gson

/**
 * The position is fixed when the listener is built, so each tap reads whatever item sits at that
 * index in adapter.items at click time.
 */
class ContentItemClickListener constructor(val adapter: IglTabContentAdapter, val position: Int, val type: Int):View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                try {
                    // Only locked values 1 and 0 are handled; any other value, such as 2, makes
                    // the tap do nothing.
                    if ((adapter.items!![position] as IglTabContentItemModel).locked == 1){
                        adapter.listener?.invoke(PremiumItemClick())
                    } else if ((adapter.items!![position] as IglTabContentItemModel).locked == 0){
                        var jsonObject: JSONObject? = null
                        if ((adapter.items!![position] as IglTabContentItemModel).action != null){

                            // The action is serialized by Gson and then parsed into a JSONObject,
                            // because routeNotification takes the org.json form rather than the
                            // model object.
                            jsonObject = JSONObject(
                                Gson().toJson(
                                    (adapter.items!![position] as IglTabContentItemModel).action
                                )
                            )
                            NotificationRouter().routeNotification(adapter.context, jsonObject);
                        }
                    }


                } catch (e: Exception) {
                    // A failure, such as the item not being an IglTabContentItemModel or the
                    // action not serializing to a JSON object, is only printed, so the tap has no
                    // effect.
                    e.printStackTrace()
                }
            }

            // Type 1 runs the same lock check and routing as type 0.
            1 -> {
                try {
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

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Type 2 also repeats the type 0 steps unchanged.
            2 -> {

                try {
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

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            else -> {
                // Any other type code falls back to the same lock check and routing, so an unknown
                // type still opens premium or routes the action.
                try {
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

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

}

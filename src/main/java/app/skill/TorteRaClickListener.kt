/*
 * Turns a tap on a home list row into navigation. The listener keeps the HomeListItemsAdapter, the
 * row position and a type. On click it finds that row's content action and passes it to a new
 * NotificationRouter together with the adapter's context. A row with no content or no action
 * leaves the screen unchanged, and any failure is printed before the tap is dropped.
 */
package app.skill

import android.view.View
import app.adapter.HomeListItemsAdapter
import app.notifications.NotificationRouter
import com.google.gson.Gson
import `in`.quaralix.prep.data.dto.tortera.TorteRaHomeListModel
import org.json.JSONObject

/**
 * Every type takes the same path: the item at position must be a TorteRaHomeListModel, and its
 * content action is sent to NotificationRouter as JSON.
 */
class TorteRaClickListener(private val adapter: HomeListItemsAdapter, private val position: Int, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                try {
                    // position was fixed when the listener was created. If items has changed since
                    // then, the index may be past the end or land on another kind of model, and
                    // the resulting exception is caught below.
                    val vertexHomeListModel = adapter.items[position] as TorteRaHomeListModel
                    val skvContentModel = vertexHomeListModel.content
                    if (skvContentModel != null) {
                        val actionModel = skvContentModel.action
                        if (actionModel != null) {
                            // Gson serializes the action model to a JSON string and JSONObject
                            // parses it back, giving the router an org.json object with the same
                            // fields.
                            val action = Gson().toJson(actionModel)
                            NotificationRouter().routeNotification(adapter.context, JSONObject(action))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            1 -> {
                try {
                    val vertexHomeListModel2 = adapter.items[position] as TorteRaHomeListModel
                    val skvContentModel2 = vertexHomeListModel2.content
                    if (skvContentModel2 != null) {
                        val actionModel2 = skvContentModel2.action
                        if (actionModel2 != null) {
                            val action2 = Gson().toJson(actionModel2)
                            NotificationRouter().routeNotification(adapter.context, JSONObject(action2))
                        }
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                return
            }
            2 -> {
                try {
                    val vertexHomeListModel3 = adapter.items[position] as TorteRaHomeListModel
                    val skvContentModel3 = vertexHomeListModel3.content
                    if (skvContentModel3 != null) {
                        val actionModel3 = skvContentModel3.action
                        if (actionModel3 != null) {
                            val action3 = Gson().toJson(actionModel3)
                            NotificationRouter().routeNotification(adapter.context, JSONObject(action3))
                        }
                    }
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
                return
            }
            3 -> {
                try {
                    val vertexHomeListModel4 = adapter.items[position] as TorteRaHomeListModel
                    val skvContentModel4 = vertexHomeListModel4.content
                    if (skvContentModel4 != null) {
                        val actionModel4 = skvContentModel4.action
                        if (actionModel4 != null) {
                            val action4 = Gson().toJson(actionModel4)
                            NotificationRouter().routeNotification(adapter.context, JSONObject(action4))
                        }
                    }
                } catch (e4: Exception) {
                    e4.printStackTrace()
                }
                return
            }
            else -> {
                try {
                    val vertexHomeListModel5 = adapter.items[position] as TorteRaHomeListModel
                    val skvContentModel5 = vertexHomeListModel5.content
                    if (skvContentModel5 != null) {
                        val actionModel5 = skvContentModel5.action
                        if (actionModel5 != null) {
                            val action5 = Gson().toJson(actionModel5)
                            NotificationRouter().routeNotification(adapter.context, JSONObject(action5))
                        }
                    }
                } catch (e5: Exception) {
                    e5.printStackTrace()
                }
                return
            }
        }
    }
}

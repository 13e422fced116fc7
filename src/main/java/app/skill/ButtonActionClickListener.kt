/*
 * Sends a tap on a content button to NotificationRouter, using the context of the given
 * HomeListItemsAdapter. The type picks which button in the list is read. The chosen button's
 * action model is turned into JSON with Gson and passed as a JSONObject. A button whose action is
 * null does nothing.
 */
package app.skill

import android.view.View
import app.adapter.HomeListItemsAdapter
import app.notifications.NotificationRouter
import com.google.gson.Gson
import `in`.quaralix.prep.data.dto.tortera.TorteRaContentButtonsModel
import org.json.JSONException
import org.json.JSONObject

class ButtonActionClickListener(private val buttons: List<*>, private val adapter: HomeListItemsAdapter, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Type only decides the list index: 3 reads buttons[1], while 0, 1, 2 and every other
        // value read buttons[0]. For example, type 5 falls to else and reads buttons[0].
        when (this.type) {
            0 -> {
                try {
                    // Only JSONException is caught; an empty list, or an element that is not
                    // TorteRaContentButtonsModel, throws out of onClick.
                    val contentButtonsModel = buttons[0] as TorteRaContentButtonsModel
                    val actionModel = contentButtonsModel.action
                    if (actionModel != null) {
                        // Gson writes the model's fields as a JSON string, and JSONObject parses
                        // it back so the router gets an org.json object. A JSONException raised
                        // here is printed and the tap ends.
                        val action = Gson().toJson(actionModel)
                        NotificationRouter().routeNotification(adapter.context, JSONObject(action))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
            1 -> {
                try {
                    val contentButtonsModel2 = buttons[0] as TorteRaContentButtonsModel
                    val actionModel2 = contentButtonsModel2.action
                    if (actionModel2 != null) {
                        val action2 = Gson().toJson(actionModel2)
                        NotificationRouter().routeNotification(adapter.context, JSONObject(action2))
                    }
                } catch (e2: JSONException) {
                    e2.printStackTrace()
                }
                return
            }
            2 -> {
                try {
                    val contentButtonsModel3 = buttons[0] as TorteRaContentButtonsModel
                    val actionModel3 = contentButtonsModel3.action
                    if (actionModel3 != null) {
                        val action3 = Gson().toJson(actionModel3)
                        NotificationRouter().routeNotification(adapter.context, JSONObject(action3))
                    }
                } catch (e3: JSONException) {
                    e3.printStackTrace()
                }
                return
            }
            3 -> {
                try {
                    // Type 3 needs at least two buttons. With only one, the index lookup throws
                    // IndexOutOfBoundsException, which the JSONException catch does not handle.
                    val contentButtonsModel4 = buttons[1] as TorteRaContentButtonsModel
                    val actionModel4 = contentButtonsModel4.action
                    if (actionModel4 != null) {
                        val action4 = Gson().toJson(actionModel4)
                        NotificationRouter().routeNotification(adapter.context, JSONObject(action4))
                    }
                } catch (e4: JSONException) {
                    e4.printStackTrace()
                }
                return
            }
            else -> {
                try {
                    val contentButtonsModel5 = buttons[0] as TorteRaContentButtonsModel
                    val actionModel5 = contentButtonsModel5.action
                    if (actionModel5 != null) {
                        val action5 = Gson().toJson(actionModel5)
                        NotificationRouter().routeNotification(adapter.context, JSONObject(action5))
                    }
                } catch (e5: JSONException) {
                    e5.printStackTrace()
                }
                return
            }
        }
    }
}

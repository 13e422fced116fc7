package app.adapter

import android.view.View
import app.notifications.NotificationRouter
import com.google.gson.Gson
import `in`.quaralix.prep.data.dto.home.LiveClassFooterModel
import org.json.JSONObject

/**
 * Taps on a live-class footer row: type 15 a review row, type 16 a description card. Either way
 * the row's action, when it has one, goes to NotificationRouter as JSON.
 */
class AdapterItemClickListener(private val adapter: IntermediateItemsAdapter, private val position: Int, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            val action = (adapter.items!![position] as LiveClassFooterModel).homeItemAction ?: return
            NotificationRouter().routeNotification(adapter.context, JSONObject(Gson().toJson(action)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

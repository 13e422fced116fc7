package app.skill

import android.view.View
import app.adapter.CourseSkillItemsAdapter
import app.notifications.NotificationRouter
import com.google.gson.Gson
import `in`.quaralix.prep.data.dto.tortera.TorteRaContentItemModel
import org.json.JSONObject

/**
 * Taps on a skill content card: type 0 is the call-to-action button (its own action), type 1 the
 * card itself (the item's action). The action goes to NotificationRouter as JSON; nothing happens
 * when it is null.
 */
class ChannelListHost(private val adapter: CourseSkillItemsAdapter, private val position: Int, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            val item = adapter.items!![position] as TorteRaContentItemModel
            val action = if (type == 0) item.ctaButton?.action else item.action
            if (action != null) {
                NotificationRouter().routeNotification(adapter.context, JSONObject(Gson().toJson(action)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

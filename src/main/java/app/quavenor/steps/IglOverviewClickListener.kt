/*
 * Click handler that serializes the IglModel's overview video action with Gson, parses the result
 * back as a JSONObject and hands it to NotificationRouter to route against the activity. Nothing
 * happens when the overview, its video or its action is null. Any exception from serializing,
 * parsing or routing is printed and swallowed, so a click never propagates an error.
 */
package app.quavenor.steps

import com.google.gson.Gson
import android.view.View
import `in`.quaralix.prep.data.dto.quavenor.IglModel
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import app.notifications.NotificationRouter
import org.json.JSONObject

class IglOverviewClickListener(
    private val model: IglModel,
    private val activity: QuaveNorActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both branches run the same steps, so every action value, not only 0, routes the overview
        // video action.
        when (action) {
            0 -> {
                try {
                    model.overview?.overviewVideo?.action?.let {
                        // The JSONObject constructor throws if the Gson output is not a JSON
                        // object; the catch below absorbs that.
                        val actionString = Gson()
                            .toJson(it)
                        NotificationRouter()
                            .routeNotification(
                                activity,
                                JSONObject(actionString)
                            )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    model.overview?.overviewVideo?.action?.let {
                        val actionString = Gson()
                            .toJson(it)
                        NotificationRouter()
                            .routeNotification(
                                activity,
                                JSONObject(actionString)
                            )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Routes a tap on one of a live course card's two buttons. The item at position in the adapter's
 * list is read as a LiveCourseModel, and that button's action is handed to NotificationRouter as
 * JSON. clickType 0 picks the first button's action, any other value the second.
 */
package app.course.click

import android.view.View
import app.notifications.NotificationRouter
import com.google.gson.Gson
import `in`.quaralix.prep.data.dto.home.LiveCourseModel
import org.json.JSONObject

class LiveCourseButtonClickListener(val owner: LiveCourseAdapter, val position: Int, val clickType : Int) : View.OnClickListener {



    override fun onClick(view: View?) {
        when (clickType) {
            0-> {
                try {
                    // Any failure, such as a null list, an item of another type or a bad position,
                    // is caught and printed.
                    val obj = owner.items!!.get(position) as LiveCourseModel
                    val action = obj.buttonUrlOneAction
                    if (action != null) {
                        // Gson serializes the action and org.json parses the text back into the
                        // JSONObject the router takes; a null action skips routing.
                        val buttonText = Gson().toJson(action)
                        val notificationObject = JSONObject(buttonText)
                        NotificationRouter().routeNotification(owner.context, notificationObject)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else-> {
                try {
                    val obj = owner.items!!.get(position) as LiveCourseModel
                    val action = obj.buttonUrlTwoAction
                    if (action != null) {
                        val buttonText = Gson().toJson(action)
                        val notificationObject = JSONObject(buttonText)
                        NotificationRouter().routeNotification(owner.context, notificationObject)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


}

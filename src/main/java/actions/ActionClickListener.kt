package actions

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import app.notifications.NotificationRouter
import `in`.quaralix.prep.data.dto.home.PopUpModel
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

/**
 * Kind 23: tap on the Home pop-up image (target = the dialog, extra = the PopUpModel) closes the
 * dialog and runs the pop-up's action through NotificationRouter. Kind 21: the "Restart" button
 * of the in-app update bar (target = the update manager holder, extra = the activity) installs
 * the downloaded update.
 */
class ActionClickListener(val target: Any, val kind: Int, val extra: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            23 -> {
                val dialog = target as AlertDialog
                val popup = extra as PopUpModel
                dialog.dismiss()
                try {
                    if (popup.actionInfo.isNotBlank()) {
                        NotificationRouter().routeNotification(view.context, JSONObject(popup.actionInfo))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val manager = (target as AtomicReference<QuaralixUpdateManager?>).get() ?: return
                try {
                    manager.appUpdateManager.completeUpdate()
                } catch (e: Exception) {
                    e.printStackTrace()
                    (extra as Activity?)?.recreate()
                }
            }
        }
    }
}

package popup

import android.content.DialogInterface
import `in`.quaralix.prep.ui.component.home.HomeActivity

/** Home pop-up closed (kind 2): the time is stored so the pop-up waits its timeout again. */
class PopupDismissListener(val activity: HomeActivity, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        activity.applicationContext.getSharedPreferences("LoginPref", 0).edit()
            .putLong("popup_last_time", System.currentTimeMillis()).commit()
    }
}

package sliderui

import android.app.Activity
import android.content.DialogInterface
import `in`.quaralix.prep.ui.component.slider.SliderActivity

/**
 * Negative button of the permission dialogs ("Don't show again" / "I'M SURE"): remembers the
 * refusal in LoginPref ("PhoneDeniedPermission" = -1, which stops the settings dialog from being
 * offered again), closes the dialog and goes on to the location request.
 */
class DontShowAgainListener(val activity: Activity, val slider: SliderActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.getSharedPreferences("LoginPref", Activity.MODE_PRIVATE).edit()
            .putInt("PhoneDeniedPermission", -1).commit()
        dialog.dismiss()
        slider.requestLocationPermission()
    }
}

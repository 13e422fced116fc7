package retry

import android.content.DialogInterface
import `in`.quaralix.prep.ui.component.home.HomeActivity

/** "Retry" of Home's loading-failed dialog (kind 4): loads the home data again. */
class RetryClickListener(val activity: HomeActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.showLoader(true)
        activity.fetchHomeData(false)
    }
}

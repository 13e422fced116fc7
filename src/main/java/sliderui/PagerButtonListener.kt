package sliderui

import android.content.Intent
import android.view.View
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.slider.SliderActivity
import app.binding.OnboardingBinding

/**
 * Onboarding buttons: kind 0 is "previous" (one slide back), kind 1 is "next" (one slide on; on
 * the last slide it opens the login screen and closes the onboarding).
 */
class PagerButtonListener(val activity: SliderActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val pager = (activity.binding as OnboardingBinding).pager
        val current = pager.currentItem
        when (kind) {
            0 -> if (current > 0) pager.currentItem = current - 1
            else -> {
                val count = pager.adapter?.itemCount ?: 0
                if (current < count - 1) {
                    pager.currentItem = current + 1
                } else {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    activity.finish()
                }
            }
        }
    }
}

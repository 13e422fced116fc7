package app.callbacks

import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity

class TestModuleTaskRunnable(private val activity: TestModuleActivity, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> if (activity.binding.viewPager.currentItem + 1 >= activity.viewModel.getQuizOnDateData()!!.qdata!!.size) {
                activity.binding.viewPager.setCurrentItem(0, false)
            } else {
                activity.binding.viewPager.setCurrentItem(
                    activity.binding.viewPager.currentItem + 1,
                    true
                )
            }

            1 -> {
                activity.binding.viewPager.setCurrentItem(0, false)
                activity.isSwitching = false
            }

            else -> {
                activity.binding.viewPager.setCurrentItem(0, false)
                activity.isSwitching = false
            }
        }
    }
}

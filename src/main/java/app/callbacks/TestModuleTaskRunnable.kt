/*
 * Performs delayed pager moves for the test module screen, chosen by an integer type.
 */
package app.callbacks

import app.binding.ActivityTestModuleBinding as TestModuleBinding
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity

class TestModuleTaskRunnable(private val activity: TestModuleActivity, private val type: Int) : Runnable {

    override fun run() {
        val binding = activity.binding as TestModuleBinding
        when (type) {
            // Type 0 walks the quiz-on-date questions and wraps to the first when the next index
            // would reach qdata's size. It throws if that data or qdata is null.
            0 -> if (binding.questionPager.currentItem + 1 >= (activity.viewModel as TestModuleViewModel).getQuizOnDateData()!!.qdata!!.size) {
                binding.questionPager.setCurrentItem(0, false)
            } else {
                binding.questionPager.setCurrentItem(
                    binding.questionPager.currentItem + 1,
                    true
                )
            }

            1 -> {
                // Types 1 and any other value jump to the first question without animation and
                // clear isSwitching, releasing the guard set by the click listener.
                binding.questionPager.setCurrentItem(0, false)
                activity.isSwitching = false
            }

            else -> {
                binding.questionPager.setCurrentItem(0, false)
                activity.isSwitching = false
            }
        }
    }
}

/*
 * Handles clicks on the test module screen, with one listener per button, each chosen by an
 * integer type code. The codes route to the activity: saving the page and marking the test
 * unsaved, or opening and closing the end drawer with a filtered question list. Others submit the
 * test, show a section popup or a date picker, go back, or advance the question pager. Pager moves
 * share the activity's isSwitching and pageIdle flags, so a tap during a page change is ignored.
 * Moving past the last question wraps to the first through a delayed TestModuleTaskRunnable.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.ActivityTestModuleBinding as TestModuleBinding
import androidx.lifecycle.lifecycleScope
import app.dispatch5.ListActionCallback
import app.config.Constants
import app.config.DialogHelper
import app.datepicker.DatePickerDialog
import app.tasks.ListLoadTask
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import kotlinx.coroutines.launch

class TestModuleClickListener(private val activity: TestModuleActivity,
                              private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = activity.binding as TestModuleBinding
        when (type) {
            0 -> {
                try {
                    // Saves the current page with false, then launches MarkTestUnsaved on the
                    // activity's lifecycle scope. An exception from the update is swallowed and
                    // the launch is skipped.
                    activity.updatePage(binding.questionPager.currentItem, false)

                    activity.lifecycleScope.launch {
                        MarkTestUnsaved(activity)()
                    }
                } catch (ignored: Exception) {
                }
            }

            1 -> {
                val instance = LargeDataHandler.getInstance()
                val list = activity.testList
                // The base filter array is set even when the list is null or empty, before the
                // drawer is checked.
                instance?.setBaseFilterArray(list)
                // The drawer gravity is passed as the raw value 5. When the drawer is closed and
                // there are questions, ListLoadTask builds the list with the current filter, and
                // when it is open the same tap closes it. A closed drawer with a null or empty
                // list does nothing.
                if (!binding.drawerLayout.isDrawerOpen(5) && list != null && list.size > 0) {
                    ListLoadTask(list, activity.filterType, activity, 0, activity.filterValue).execute()
                } else if (binding.drawerLayout.isDrawerOpen(5)) {
                    binding.drawerLayout.closeDrawer(5)
                }
            }

            2 -> {
                val sessionToken = activity.sessionKey
                // Submission requires a session key longer than four characters; a null or shorter
                // key makes this tap do nothing.
                if (sessionToken != null && sessionToken.length > 4) {
                    activity.submitTest(true, false)
                }
            }

            // Codes 3 and 4 behave the same. The popup appears only with more than one section,
            // anchored on sectionSelector and given the current section name.
            3 -> if (activity.sectionMap.size > 1)
                DialogHelper.showPopupList(binding.sectionSelector,
                    activity,
                    activity.sectionMap,
                    activity,
                    binding.sectionNameText.text.toString()
                )

            4 -> if (activity.sectionMap.size > 1)
                DialogHelper.showPopupList(binding.sectionSelector,
                    activity,
                    activity.sectionMap,
                    activity,
                    binding.sectionNameText.text.toString()
                )

            5 -> activity.onBackPressed()

            6 -> try {
                val calendar = activity.dateList
                // With dates available, the picker is bounded by the first and last entries of
                // dateList; an empty list gives a picker with null bounds.
                val dialog = if (!calendar.isEmpty())
                    DatePickerDialog(
                        activity,
                        calendar[0],
                        calendar[calendar.size - 1],
                        false
                    )
                else DatePickerDialog(
                    activity,
                    null,
                    null,
                    false
                )

                // The picked date goes back through ListActionCallback with the same date list and
                // action code 26.
                dialog.listener = ListActionCallback(calendar, 26, activity)
                dialog.setCancelable(true)
                dialog.show()
            } catch (e: Exception) {
                e.message
                e.printStackTrace()
            }

            // Codes 7 to 11 all submit, with the second flag false in mock mode and true
            // otherwise. Codes 8 and 9 also close an open drawer first in mock mode. Reading
            // EXTRA_MOCK throws if the intent has no extras.
            7 -> if (activity.intent.extras!!.getBoolean(Constants.EXTRA_MOCK))
                activity.submitTest(false, false)
            else
                activity.submitTest(false, true)

            8 -> if (activity.intent.extras!!.getBoolean(Constants.EXTRA_MOCK)) {
                if (binding.drawerLayout.isDrawerOpen(5))
                    binding.drawerLayout.closeDrawer(5)
                activity.submitTest(false, false)
            } else
                activity.submitTest(false, true)

            9 -> if (activity.intent.extras!!.getBoolean(Constants.EXTRA_MOCK)) {
                if (binding.drawerLayout.isDrawerOpen(5))
                    binding.drawerLayout.closeDrawer(5)
                activity.submitTest(false, false)
            } else
                activity.submitTest(false, true)

            10 -> if (activity.intent.extras!!.getBoolean(Constants.EXTRA_MOCK))
                activity.submitTest(false, false)
            else
                activity.submitTest(false, true)

            11 -> if (activity.intent.extras!!.getBoolean(Constants.EXTRA_MOCK))
                activity.submitTest(false, false)
            else
                activity.submitTest(false, true)

            // Acts only when no switch is in progress and the pager is idle. isSwitching is set
            // here and cleared below or by TestModuleTaskRunnable.
            12 -> if (!activity.isSwitching && activity.pageIdle) {
                activity.isSwitching = true
                // The page is saved with true before moving. MarkTestSaved runs in a launched
                // coroutine, so the page change does not wait for it.
                activity.updatePage(binding.questionPager.currentItem, true)

                activity.lifecycleScope.launch {
                    MarkTestSaved(activity)()
                }

                // On the last question, for example index 9 of 10, runnable type 1 resets the
                // pager to 0 after 250 ms and clears isSwitching.
                if (binding.questionPager.currentItem + 1 == activity.testList.size) {
                    Handler(Looper.getMainLooper())
                        .postDelayed(
                            TestModuleTaskRunnable(activity, 1),
                            250
                        )
                } else {
                    binding.questionPager.setCurrentItem(
                        binding.questionPager.currentItem + 1,
                        true
                    )
                    activity.isSwitching = false
                }
            }

            else -> try {
                // The default code behaves like code 12 without saving or setting isSwitching,
                // wrapping through runnable type 2 on the last question. Handler() binds to the
                // calling thread's looper, which for a click is the main thread.
                if (!activity.isSwitching && activity.pageIdle)
                    if (binding.questionPager.currentItem + 1 == activity.testList.size) {
                        Handler()
                            .postDelayed(
                                TestModuleTaskRunnable(activity, 2),
                                250
                            )
                    } else {
                        binding.questionPager.setCurrentItem(
                            binding.questionPager.currentItem + 1,
                            true
                        )
                        activity.isSwitching = false
                    }
            } catch (ignored: Exception) {
            }
        }
    }
}

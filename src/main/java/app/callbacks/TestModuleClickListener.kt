package app.callbacks

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.ListActionCallback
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
        when (type) {
            0 -> {
                try {
                    activity.updatePage(activity.binding.viewPager.currentItem, false)

                    activity.lifecycleScope.launch {
                    }
                } catch (ignored: Exception) {
                }
            }

            1 -> {
                val instance = LargeDataHandler.getInstance()
                val list = activity.pages
                instance?.setBaseFilterArray(list)
                if (!activity.binding.flipper.m() && list != null && list.size > 0) {
                    ListLoadTask(list, activity.filterType, activity, 0, activity.filterValue).execute()
                } else if (activity.binding.flipper.m()) {
                    activity.binding.flipper.b(5)
                }
            }

            2 -> {
                val sessionToken = activity.sessionToken
                if (sessionToken != null && sessionToken.length > 4) {
                    activity.finishTest(true, false)
                }
            }

            3 -> if (activity.optionMap.size > 1)
                DialogHelper.getInstance().showPopupList(activity.binding.popupAnchor,
                    activity,
                    activity.optionMap,
                    activity,
                    activity.binding.inputText.text.toString()
                )

            4 -> if (activity.optionMap.size > 1)
                DialogHelper.getInstance().showPopupList(activity.binding.popupAnchor,
                    activity,
                    activity.optionMap,
                    activity,
                    activity.binding.inputText.text.toString()
                )

            5 -> activity.onBackPressed()

            6 -> try {
                val calendar = activity.dateList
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

                dialog.listener = ListActionCallback(calendar, 26, activity)
                dialog.setCancelable(true)
                dialog.show()
            } catch (e: Exception) {
                e.message
                e.printStackTrace()
            }

            7 -> if (activity.intent.extras!!.getBoolean(Constants.EXTRA_MOCK))
                activity.finishTest(false, false)
            else
                activity.finishTest(false, true)

            8 -> if (activity.intent.extras!!.getBoolean(Constants.EXTRA_MOCK)) {
                if (activity.binding.flipper.m())
                    activity.binding.flipper.b(5)
                activity.finishTest(false, false)
            } else
                activity.finishTest(false, true)

            9 -> if (activity.intent.extras!!.getBoolean(Constants.EXTRA_MOCK)) {
                if (activity.binding.flipper.m())
                    activity.binding.flipper.b(5)
                activity.finishTest(false, false)
            } else
                activity.finishTest(false, true)

            10 -> if (activity.intent.extras!!.getBoolean(Constants.EXTRA_MOCK))
                activity.finishTest(false, false)
            else
                activity.finishTest(false, true)

            11 -> if (activity.intent.extras!!.getBoolean(Constants.EXTRA_MOCK))
                activity.finishTest(false, false)
            else
                activity.finishTest(false, true)

            12 -> if (!activity.isSwitching && activity.autoAdvanceEnabled) {
                activity.isSwitching = true
                activity.updatePage(activity.binding.viewPager.currentItem, true)

                activity.lifecycleScope.launch {
                }

                if (activity.binding.viewPager.currentItem + 1 == activity.pages.size) {
                    Handler(Looper.getMainLooper())
                        .postDelayed(
                            TestModuleTaskRunnable(activity, 1),
                            250
                        )
                } else {
                    activity.binding.viewPager.setCurrentItem(
                        activity.binding.viewPager.currentItem + 1,
                        true
                    )
                    activity.isSwitching = false
                }
            }

            else -> try {
                if (!activity.isSwitching && activity.autoAdvanceEnabled)
                    if (activity.binding.viewPager.currentItem + 1 == activity.pages.size) {
                        Handler()
                            .postDelayed(
                                TestModuleTaskRunnable(activity, 2),
                                250
                            )
                    } else {
                        activity.binding.viewPager.setCurrentItem(
                            activity.binding.viewPager.currentItem + 1,
                            true
                        )
                        activity.isSwitching = false
                    }
            } catch (ignored: Exception) {
            }
        }
    }
}

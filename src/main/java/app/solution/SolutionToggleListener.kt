/*
 * Responds to two switches on the solution screen, chosen by type. Type 0 switches re-attempt
 * mode: it sets the LargeDataHandler flag, refills displayList from testList and sectionMap from
 * the manipulated question set, then posts the list, installs a new QuizPagerAdapter and returns
 * to pendingIndex. Any other type switches the language through the view model and
 * LargeDataHandler, between setObserveLanguage true and false, and recolours the title and
 * subtitle for day or night mode.
 */
package app.solution

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import app.binding.ActivitySolutionModuleBinding as SolutionBinding
import app.config.Constants
import app.quiz.QuizPagerAdapter
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity

class SolutionToggleListener(
    val activity: SolutionModuleActivity,
    val type: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Type 0 acts only when getQuestionCount, called with the FLAG_KEY boolean from the
        // launching intent, is above zero. The extras !! throws if the intent has no extras.
        when (type) {
            0 -> if ((activity.getViewModel() as TestModuleViewModel).getQuestionCount(activity.intent.
                    extras!!.getBoolean(Constants.FLAG_KEY)) > 0) {
                        try {
                            // Re-attempt answers are cleared on every toggle; in re-attempt mode
                            // the floating button is hidden.
                            activity.markedIndexes.clear()
                            if (isChecked) {
                                LargeDataHandler.getInstance()?.setReAttampt1(true)
                                (activity.getBinding() as SolutionBinding).fab.visibility = View.GONE
                            } else {
                                LargeDataHandler.getInstance()?.setReAttampt1(false)
                                (activity.getBinding() as SolutionBinding).fab.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            // A failure while switching the flag or the button stops the handler
                            // before any list is rebuilt.
                            return
                        }

                        val displayList = activity.displayList
                        try {
                            // displayList is emptied and refilled in place, so any holder of the
                            // same list object sees the new contents.
                            displayList.clear()
                            displayList.addAll(activity.testList)
                        } catch (e: Exception) {
                            return
                        }

                        val sectionMap = activity.sectionMap
                        try {
                            sectionMap.clear()
                            // The !! on getTestManipulatedData and on questionSet throws when
                            // either is null. The outer catch then skips posting the list,
                            // replacing the adapter and moving the pager.
                            sectionMap.putAll((activity.getViewModel() as TestModuleViewModel).getTestManipulatedData()!!.questionSet!!)
                            (activity.viewModel as TestModuleViewModel).questionListData.postValue(displayList)
                            val pager = (activity.getBinding() as SolutionBinding).questionPager
                            try {
                                // The new adapter is built from getQuestions(). If building it
                                // fails, the old adapter stays and the pager still moves to
                                // pendingIndex.
                                pager.adapter = QuizPagerAdapter(
                                    activity.supportFragmentManager, activity.applicationContext,
                                    activity.intent.extras!!.getBoolean(Constants.FLAG_KEY),
                                    (activity.getViewModel() as TestModuleViewModel).getQuestions()!!, null
                                )
                            } catch (e: Exception) {
                            }
                            (activity.getBinding() as SolutionBinding).questionPager.setCurrentItem(activity.pendingIndex)
                        } catch (e: Exception) {
                        }

                    }

            else -> {
                // setObserveLanguage is set to true before the section and language type change,
                // and reset to false only after the recolouring below.
                LargeDataHandler.getInstance()?.setObserveLanguage(true)
                // Checked selects section 1 and language type 1; unchecked selects 0 for both.
                if (isChecked) {
                    (activity.getViewModel() as TestModuleViewModel).selectSection(1)
                    LargeDataHandler.getInstance()?.setLanguageType(1)
                } else {
                    (activity.getViewModel() as TestModuleViewModel).selectSection(0)
                    LargeDataHandler.getInstance()?.setLanguageType(0)
                }

                // The night mode flag is read from the LoginPref preferences and defaults to
                // false. The editor returned by edit() is discarded, so nothing is written.
                val sp = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sp.edit()
                val nightMode = sp.getBoolean("nightmode", false)
                // In both modes, subtitle and title swap colours as isChecked changes. Night mode
                // uses 2131099779 where day mode uses 2131099766, and 2131099769 appears in both.
                if (!nightMode) {

                    if (isChecked) {
                         (activity.getBinding() as SolutionBinding).subtitleText.setTextColor(
                            activity.resources
                                .getColor(2131099766)
                        )
                         (activity.getBinding() as SolutionBinding).titleText.setTextColor(
                            activity.resources
                                .getColor(2131099769)
                        )
                    } else {
                         (activity.getBinding() as SolutionBinding).subtitleText.setTextColor(
                            activity.resources
                                .getColor(2131099769)
                        )
                         (activity.getBinding() as SolutionBinding).titleText.setTextColor(
                            activity.resources
                                .getColor(2131099766)
                        )
                    }

                } else {

                    if (isChecked) {
                         (activity.getBinding() as SolutionBinding).subtitleText.setTextColor(
                            activity.resources
                                .getColor(2131099779)
                        )
                         (activity.getBinding() as SolutionBinding).titleText.setTextColor(
                            activity.resources
                                .getColor(2131099769)
                        )
                    } else {
                         (activity.getBinding() as SolutionBinding).subtitleText.setTextColor(
                            activity.resources
                                .getColor(2131099769)
                        )
                         (activity.getBinding() as SolutionBinding).titleText.setTextColor(
                            activity.resources
                                .getColor(2131099779)
                        )
                    }

                }
                LargeDataHandler.getInstance()?.setObserveLanguage(false)
            }
        }
    }
}

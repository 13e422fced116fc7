/*
 * Routes check-state changes of compound buttons to one of several screens, choosing the handler
 * by the kind number given at construction and casting the stored target to the type that kind
 * expects. Kind 0 marks or clears a poll answer on a post-creation screen. Kinds 1 and 2 set
 * section and language type to 1 or 0 on a test screen and recolour its two labels. Any other kind
 * forwards the event to a Material Chip's own listener. A kind paired with a target of the wrong
 * type throws ClassCastException on the first change.
 */
package app.discuss

import android.content.Context
import android.view.KeyEvent
import android.widget.CompoundButton
import app.binding.ActivitySpeedImprovementBinding as PracticeBinding
import app.binding.ActivityTestModuleBinding as TestModuleBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity

/**
 * The target is declared only as KeyEvent.Callback so that targets of unrelated types fit one
 * field; each branch casts it to the type its kind expects.
 */
class CheckedChangeDispatcher(
    val target: KeyEvent.Callback,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val self = target as CreatePostBase
                if (isChecked) {
                    // Checking writes 999 into both the screen's selectedAnswer and the poll
                    // adapter's selection, then redraws the list; when pollAdapter is null only
                    // the field changes.
                    self.selectedAnswer = 999
                    val adapter = self.pollAdapter
                    if (adapter != null) {
                        adapter.selection = 999
                        adapter.notifyDataSetChanged()
                    }
                } else if (self.selectedAnswer == 999) {
                    // Unchecking resets the answer to -1 only while it still holds 999, so an
                    // answer chosen elsewhere after checking is kept; the adapter's selection is
                    // not touched here.
                    self.selectedAnswer = -1
                }
            }
            1 -> {
                val self = target as SpeedImprovementTestActivity
                // Observing is switched on before the section and language type change and
                // switched off after the recolouring, so both updates happen between the two
                // calls; when getInstance() returns null each of these calls is skipped.
                LargeDataHandler.getInstance()?.setObserveLanguage(true)
                if (isChecked) {
                    (self.viewModel as TestModuleViewModel).selectSection(1)
                    // Checked gives section 1 and language type 1; the unchecked branch below uses
                    // 0 for both.
                    LargeDataHandler.getInstance()?.setLanguageType(1)
                    // Night mode comes from the "nightmode" flag in the private "LoginPref"
                    // preferences and counts as off when the key is absent.
                    val sharedPreferences = self.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    // Day mode colours subtitle black and titleA olive green; night mode uses
                    // dark_mode_color in place of black, so titleA is olive green either way.
                    if (!sharedPreferences.getBoolean("nightmode", false)) {
                        (self.binding as PracticeBinding).subtitle.setTextColor(self.getResources().getColor(R.color.black))
                        (self.binding as PracticeBinding).titleA.setTextColor(self.getResources().getColor(R.color.olive_green))
                    } else {
                        (self.binding as PracticeBinding).subtitle.setTextColor(self.getResources().getColor(R.color.dark_mode_color))
                        (self.binding as PracticeBinding).titleA.setTextColor(self.getResources().getColor(R.color.olive_green))
                    }
                } else {
                    (self.viewModel as TestModuleViewModel).selectSection(0)
                    LargeDataHandler.getInstance()?.setLanguageType(0)
                    val sharedPreferences = self.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    // Unchecked reverses the pair: subtitle olive green, titleA black by day or
                    // dark_mode_color at night.
                    if (!sharedPreferences.getBoolean("nightmode", false)) {
                        (self.binding as PracticeBinding).subtitle.setTextColor(self.getResources().getColor(R.color.olive_green))
                        (self.binding as PracticeBinding).titleA.setTextColor(self.getResources().getColor(R.color.black))
                    } else {
                        (self.binding as PracticeBinding).subtitle.setTextColor(self.getResources().getColor(R.color.olive_green))
                        (self.binding as PracticeBinding).titleA.setTextColor(self.getResources().getColor(R.color.dark_mode_color))
                    }
                }
                LargeDataHandler.getInstance()?.setObserveLanguage(false)
            }
            2 -> {
                // Same steps and colours as kind 1, applied to firstLanguageText and
                // secondLanguageText of the test-module binding.
                val self = target as TestModuleActivity
                LargeDataHandler.getInstance()?.setObserveLanguage(true)
                if (isChecked) {
                    (self.viewModel as TestModuleViewModel).selectSection(1)
                    LargeDataHandler.getInstance()?.setLanguageType(1)
                    val sharedPreferences = self.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (!sharedPreferences.getBoolean("nightmode", false)) {
                        (self.binding as TestModuleBinding).firstLanguageText.setTextColor(self.getResources().getColor(R.color.black))
                        (self.binding as TestModuleBinding).secondLanguageText.setTextColor(self.getResources().getColor(R.color.olive_green))
                    } else {
                        (self.binding as TestModuleBinding).firstLanguageText.setTextColor(self.getResources().getColor(R.color.dark_mode_color))
                        (self.binding as TestModuleBinding).secondLanguageText.setTextColor(self.getResources().getColor(R.color.olive_green))
                    }
                } else {
                    (self.viewModel as TestModuleViewModel).selectSection(0)
                    LargeDataHandler.getInstance()?.setLanguageType(0)
                    val sharedPreferences = self.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (!sharedPreferences.getBoolean("nightmode", false)) {
                        (self.binding as TestModuleBinding).firstLanguageText.setTextColor(self.getResources().getColor(R.color.olive_green))
                        (self.binding as TestModuleBinding).secondLanguageText.setTextColor(self.getResources().getColor(R.color.black))
                    } else {
                        (self.binding as TestModuleBinding).firstLanguageText.setTextColor(self.getResources().getColor(R.color.olive_green))
                        (self.binding as TestModuleBinding).secondLanguageText.setTextColor(self.getResources().getColor(R.color.dark_mode_color))
                    }
                }
                LargeDataHandler.getInstance()?.setObserveLanguage(false)
            }
            else -> {
                // The listener is read by reflection on every change, so renaming the field makes
                // getDeclaredField throw NoSuchFieldException; a chip with no listener drops the
                // event.
                val self = target as com.google.android.material.chip.Chip
                self.U?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}

// The chip's own check-change lambda (merged above) forwards to the listener the chip keeps from
// setOnCheckedChangeListener, a private field of Chip.
private val com.google.android.material.chip.Chip.U: CompoundButton.OnCheckedChangeListener?
    get() = com.google.android.material.chip.Chip::class.java.getDeclaredField("onCheckedChangeListener")
        .also { it.isAccessible = true }.get(this) as CompoundButton.OnCheckedChangeListener?

/*
 * Sends a MarkSave with true and the question pager's current item through AppDispatchers, the
 * same event type ApplyMarkSave matches against a fragment's questionIndex.
 */
package app.callbacks

import app.binding.ActivityTestModuleBinding as TestModuleBinding
import app.events.AppDispatchers
import `in`.quaralix.prep.data.dto.test.MarkSave
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity

class MarkTestSaved(private val activity: TestModuleActivity) {
    suspend operator fun invoke() {
        val binding = (this.activity.binding as TestModuleBinding).questionPager
        AppDispatchers.sendMarkSave(MarkSave(true, binding.currentItem))
    }
}

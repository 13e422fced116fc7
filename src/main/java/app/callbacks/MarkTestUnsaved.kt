/*
 * Sends a MarkSave with false and the pager's current item through AppDispatchers; on the
 * receiving side, ApplyMarkSave treats an unmarked event as clearing the bookmark and the selected
 * option.
 */
package app.callbacks

import app.binding.ActivityTestModuleBinding as TestModuleBinding
import app.events.AppDispatchers
import `in`.quaralix.prep.data.dto.test.MarkSave
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity

class MarkTestUnsaved(private val activity: TestModuleActivity) {
    suspend operator fun invoke() {
        val binding = (this.activity.binding as TestModuleBinding).questionPager
        AppDispatchers.sendMarkSave(MarkSave(false, binding.currentItem))
    }
}

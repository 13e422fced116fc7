package app.callbacks

import app.events.AppDispatchers
import cf.s_2

class CollectMarkSaves(private val fragment: TestQuestionFragment) {
    suspend operator fun invoke() {
        // Collects every mark-save event sent through the shared flow, passing each to
        // ApplyMarkSave for this fragment.
        val flow = WrappedFlow(AppDispatchers.markSaveFlow, 0)

        val collector = ApplyMarkSave(
            fragment
        )

        s_2.d(flow) { value -> collector(value) }
    }
}

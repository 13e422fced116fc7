/*
 * Collects MarkSave events from markSaveFlow through FilteredEventFlow and passes each one to
 * ApplyMarkSave; collectLatest cancels a handler still running when a newer event arrives.
 */
package app.callbacks

import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import app.callbacks.FilteredEventFlow

class CollectMarkSaves(private val fragment: TestQuestionFragment) {
    suspend operator fun invoke() {
        val flow = FilteredEventFlow<Any?>(AppDispatchers.markSaveFlow, 0)

        val collector = ApplyMarkSave(
            fragment
        )

        flow.collectLatest { value -> collector(value) }
    }
}

package app.summary

import `in`.quaralix.prep.ui.component.summary.SummaryViewModel
import kotlinx.coroutines.flow.FlowCollector

// Collects repository results into the summary screen's state: slot 0 the AI mentoring state
// (errorData), slot 1 the summary state (summaryData).
class SummaryStateCollector(private val model: SummaryViewModel, private val slot: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == null) return
        when (slot) {
            0 -> model.errorData.postValue(value)
            else -> model.summaryData.postValue(value)
        }
    }
}

package app.actions

import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of a repository flow that posts each value to a state of the stage view model; code 11
 * is the stage token answer.
 */
class ModelAction(private val model: StageViewModel, private val code: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (code) {
            11 -> model.tokenState.postValue(value)
        }
    }
}

/*
 * Puts subscriptionState into loading, turns every log value into a string with toString, and
 * collects the submit flow into a ResourceCollector given 11.
 */
package app.edge

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

suspend fun submitLiveClassLog(viewModel: EdgeViewModel, logs: MutableMap<String, Any>) {
    viewModel.subscriptionState.value = Resource.Loading()
    viewModel.repository2.submitLiveClassLog(
        logs.mapValues { it.value.toString() }
    ).collect(ResourceCollector(viewModel, 11))
}

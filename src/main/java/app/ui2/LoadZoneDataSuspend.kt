/*
 * Posts a loading marker on loadingState, then collects the repository's zone data flow into a
 * ZoneResourceSink.
 */
package app.ui2

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

suspend fun loadZoneDataSuspend(isSwipe: Boolean, viewModel: ZoneViewModel, zoneId: String) {
    // A swipe refresh tags the marker "isSwipe"; any other load is tagged with the zone id.
    if (isSwipe) viewModel.loadingState.postValue(Resource.LoadingInstance<Any>("isSwipe")) else viewModel.loadingState.postValue(Resource.LoadingInstance<Any>(zoneId))
    viewModel.repository.requestZoneData(zoneId).collect(ZoneResourceSink(viewModel, 5))
}

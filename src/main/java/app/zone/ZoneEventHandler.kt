/*
 * Function object that ZoneDataApplier hands to HomeTabAdapter for item events. Live class and
 * live class test clicks go to ZoneFragment's static handlers. An AddZoneModel is wrapped in
 * AddZoneEvent and assigned to the view model's addZoneLiveData. Events of any other type are
 * ignored.
 */
package app.zone

import app.events.AddZoneEvent
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import `in`.quaralix.prep.data.eventbus.LiveClassItemClickForUrl
import `in`.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

internal class ZoneEventHandler(
    private val fragment: ZoneFragment,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(event: Any) {
        // Kind 0 and every other kind dispatch identically, so the kind value does not affect
        // routing.
        when (kind) {
            0 -> {
                // Matching is by runtime type: the first matching branch handles the event, and
                // unmatched events fall through silently.
                when (event) {
                    is LiveClassItemClickForUrl -> {
                        ZoneFragment.handleLiveClassItemClick(fragment, event)
                    }
                    is LiveClassTestItemClickForUrl -> {
                        ZoneFragment.handleLiveClassTestItemClick(fragment, event)
                    }
                    is AddZoneModel -> {
                        (fragment.getViewModel() as ZoneViewModel).addZoneLiveData.value = AddZoneEvent(event)
                    }
                }
            }
            else -> {
                when (event) {
                    is LiveClassItemClickForUrl -> {
                        ZoneFragment.handleLiveClassItemClick(fragment, event)
                    }
                    is LiveClassTestItemClickForUrl -> {
                        ZoneFragment.handleLiveClassTestItemClick(fragment, event)
                    }
                    is AddZoneModel -> {
                        (fragment.getViewModel() as ZoneViewModel).addZoneLiveData.value = AddZoneEvent(event)
                    }
                }
            }
        }
    }
}

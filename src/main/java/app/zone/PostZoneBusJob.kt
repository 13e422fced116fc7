/*
 * Posts the zone model's ozone value to AppDispatchers, wrapped in a ZoneBusModel; a null ozone
 * posts nothing.
 */
package app.zone

import app.events.AppDispatchers as EventBus
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import `in`.quaralix.prep.data.eventbus.ZoneBusModel
import kotlinx.coroutines.CoroutineScope

internal class PostZoneBusJob(private val zoneData: ZoneDataModel) {
    suspend fun CoroutineScope.run() {
        val ozone = zoneData.ozone
        if (ozone != null) {
            EventBus.post(ZoneBusModel(ozone))
        }
    }
}

package app.ui2

import androidx.lifecycle.MutableLiveData
import app.events.AddZoneEvent

/**
 * Returns a new MutableLiveData on every call; no instance is shared.
 */
object ZoneLiveDataFactory : () -> MutableLiveData<AddZoneEvent> {
    override fun invoke(): MutableLiveData<AddZoneEvent> = MutableLiveData()
}

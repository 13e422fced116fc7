package app.ui2

import androidx.lifecycle.MutableLiveData as C_2
import app.events.AddZoneEvent

/**
 * Returns a new C_2 on every call; no instance is shared.
 */
object ZoneLiveDataFactory : () -> C_2<AddZoneEvent> {
    override fun invoke(): C_2<AddZoneEvent> = C_2()
}

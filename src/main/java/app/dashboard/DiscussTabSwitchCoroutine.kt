package app.dashboard

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.SwitchTabs

// Publishes a request to switch to the "Discuss" tab.
suspend fun discussTabSwitchCoroutine() {
    val eventBus = AppDispatchers.events
    val tabs = SwitchTabs("Discuss")
    // The event goes out through AppDispatchers.post; the eventBus value read above is never used.
    AppDispatchers.post(tabs)
}

package app.home

import app.events.EventBus
import app.flow.DerivedFlow
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the latest values of the event flow derived with mode 26 and hands
 * each to a SessionOutHandler bound to this activity.
 */
internal suspend fun HomeActivity.homeLaunchCoroutine() {
    // collectLatest cancels the handler's work for a value as soon as a newer value arrives.
    DerivedFlow(EventBus.events, 26).collectLatest(SessionOutHandler(this, null))
}

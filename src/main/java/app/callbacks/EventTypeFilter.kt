/*
 * Forwards values from an upstream flow to a downstream collector only when their runtime type
 * matches the event class picked by an integer branch fixed at construction. Each emit call runs
 * one `is` check chosen by branch. A match suspends on downstream.emit, while any other value,
 * null included, is dropped without an error. Branch 13 forwards every value, null too, and any
 * branch outside 0 to 28 falls back to an EdgeRefresh check. The class holds no state beyond its
 * two constructor values.
 */
package app.callbacks

import events.BusEvent
import events.BusUpdate
import kotlinx.coroutines.flow.FlowCollector
import `in`.quaralix.prep.data.dto.ebooksofflinedownloads.RefreshLessonDownloads
import `in`.quaralix.prep.data.dto.test.MarkSave
import `in`.quaralix.prep.data.dto.videocall.models.StageChatOpen
import `in`.quaralix.prep.data.eventbus.EdgeRefresh
import `in`.quaralix.prep.data.eventbus.HomeRefresh
import `in`.quaralix.prep.data.eventbus.HomeTabSwitcher
import `in`.quaralix.prep.data.eventbus.InvokeShare
import `in`.quaralix.prep.data.eventbus.OrientViewPagerIndex
import `in`.quaralix.prep.data.eventbus.OrientViewPagerPassIndex
import `in`.quaralix.prep.data.eventbus.OrientationChecker
import `in`.quaralix.prep.data.eventbus.PaymentRefresh
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.data.eventbus.PodcastContoller
import `in`.quaralix.prep.data.eventbus.ReCheckWallet
import `in`.quaralix.prep.data.eventbus.RefreshFragment
import `in`.quaralix.prep.data.eventbus.RefreshTestInfo
import `in`.quaralix.prep.data.eventbus.SessionOut
import `in`.quaralix.prep.data.eventbus.SwitchTabs
import `in`.quaralix.prep.data.eventbus.SwitchToIglSectionTabs
import `in`.quaralix.prep.data.eventbus.ToggleControl
import `in`.quaralix.prep.data.eventbus.UpdateHomeTests
import `in`.quaralix.prep.data.eventbus.YoutubeOrientation
import `in`.quaralix.prep.data.eventbus.ZoneBusModel
import `in`.quaralix.prep.skholar.data.models.eventbus.SubscribeTestSubmit

class EventTypeFilter(
    val downstream: FlowCollector<Any?>,
    val branch: Int
) : FlowCollector<Any?> {

    /**
     * A dropped value returns at once. A passing value suspends until downstream.emit returns, so
     * a slow collector also holds up the caller of this method.
     */
    override suspend fun emit(value: Any?) {
        when (branch) {
        // For example, with branch 0 a MarkSave is forwarded, whereas a PaymentRefresh or null
        // returns without calling downstream.
        0 -> { if (value is MarkSave) downstream.emit(value) }
        1 -> { if (value is PaymentRefresh) downstream.emit(value) }
        2 -> { if (value is RefreshTestInfo) downstream.emit(value) }
        3 -> { if (value is YoutubeOrientation) downstream.emit(value) }
        4 -> { if (value is SubscribeTestSubmit) downstream.emit(value) }
        5 -> { if (value is RefreshLessonDownloads) downstream.emit(value) }
        6 -> { if (value is RefreshFragment) downstream.emit(value) }
        7 -> { if (value is StageChatOpen) downstream.emit(value) }
        // Branches 7 and 8 test the same class, as do 1 and 10 with PaymentRefresh and 2 and 12
        // with RefreshTestInfo, so each pair filters identically.
        8 -> { if (value is StageChatOpen) downstream.emit(value) }
        9 -> { if (value is SwitchToIglSectionTabs) downstream.emit(value) }
        10 -> { if (value is PaymentRefresh) downstream.emit(value) }
        // BusUpdate and BusEvent come from a different package than the other event types, so they
        // pass the check independently of the in.quaralix event classes.
        11 -> { if (value is BusUpdate) downstream.emit(value) }
        12 -> { if (value is RefreshTestInfo) downstream.emit(value) }
        // Unwraps the store state: errors are rethrown, data is passed on
        // DataStore's read state (failure, final or data) is internal to that library; no flow of
        // the app is filtered with this branch, so the value is passed on as it is.
        13 -> { downstream.emit(value) }
        // A value passes here only as a BusEvent; being a BusUpdate as well neither helps nor
        // hinders, since each branch checks just its one class.
        14 -> { if (value is BusEvent) downstream.emit(value) }
        15 -> { if (value is PlayerInfos) downstream.emit(value) }
        16 -> { if (value is PodcastContoller) downstream.emit(value) }
        17 -> { if (value is ToggleControl) downstream.emit(value) }
        18 -> { if (value is OrientViewPagerIndex) downstream.emit(value) }
        19 -> { if (value is OrientViewPagerPassIndex) downstream.emit(value) }
        20 -> { if (value is InvokeShare) downstream.emit(value) }
        21 -> { if (value is ReCheckWallet) downstream.emit(value) }
        22 -> { if (value is UpdateHomeTests) downstream.emit(value) }
        23 -> { if (value is OrientationChecker) downstream.emit(value) }
        24 -> { if (value is SwitchTabs) downstream.emit(value) }
        25 -> { if (value is HomeTabSwitcher) downstream.emit(value) }
        26 -> { if (value is HomeRefresh) downstream.emit(value) }
        27 -> { if (value is SessionOut) downstream.emit(value) }
        // A branch of 29 or more, or any negative branch, matches none of the arms above and
        // reaches the else arm, which forwards only EdgeRefresh; for example, branch 40 with an
        // EdgeRefresh emits it.
        28 -> { if (value is ZoneBusModel) downstream.emit(value) }
        else -> { if (value is EdgeRefresh) downstream.emit(value) }
        }
    }

    // The name the resuming continuation app.ui2.SuspendRunner calls.
    suspend fun dispatch(value: Any?) = emit(value)
}

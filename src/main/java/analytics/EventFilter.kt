/*
 * Acts as a type-gated pass-through collector: each emitted value is checked against the single
 * event class chosen by the integer mode fixed at construction. Only a match is forwarded, with
 * suspension, to the wrapped upstream collector. Everything else, null included, is dropped.
 */
package analytics

import kotlinx.coroutines.flow.FlowCollector
import `in`.quaralix.prep.data.dto.analytics.CloseSummary
import `in`.quaralix.prep.data.dto.analytics.CloseSummaryPreRoll
import `in`.quaralix.prep.data.dto.analytics.ScrollAnalyticsModel
import `in`.quaralix.prep.data.dto.mocklanding.MockIndex
import `in`.quaralix.prep.data.eventbus.BannerInfo
import `in`.quaralix.prep.data.eventbus.NormalRefresh
import `in`.quaralix.prep.data.eventbus.PaymentRefresh
import `in`.quaralix.prep.data.eventbus.RefreshBannerTest
import `in`.quaralix.prep.data.eventbus.ReloadHomeData
import `in`.quaralix.prep.data.eventbus.SessionOut
import `in`.quaralix.prep.data.eventbus.TimeInfo
import `in`.quaralix.prep.data.eventbus.WalletVisibility

// Passes a value on to upstream only if it is the event type selected by mode; anything else is dropped.
class EventFilter(val upstream: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any mode outside 0 to 16, negative values included, falls to the else branch and passes
        // only PaymentRefresh.
        when (mode) {
            // Modes 0 to 2 select analytics DTOs. For example, mode 0 forwards a CloseSummary and
            // drops a ScrollAnalyticsModel.
            0 -> if (value is CloseSummary) upstream.emit(value)
            1 -> if (value is CloseSummaryPreRoll) upstream.emit(value)
            2 -> if (value is ScrollAnalyticsModel) upstream.emit(value)

            3 -> if (value is BannerInfo) upstream.emit(value)
            4 -> if (value is NormalRefresh) upstream.emit(value)
            5 -> if (value is RefreshBannerTest) upstream.emit(value)
            6 -> if (value is ReloadHomeData) upstream.emit(value)
            7 -> if (value is SessionOut) upstream.emit(value)
            8 -> if (value is TimeInfo) upstream.emit(value)
            9 -> if (value is WalletVisibility) upstream.emit(value)

            // Modes 10 to 16 reuse types already selected above: SessionOut matches 7, 10 and 16,
            // TimeInfo matches 8, 11 and 13, and WalletVisibility matches 9, 12 and 14.
            10 -> if (value is SessionOut) upstream.emit(value)
            11 -> if (value is TimeInfo) upstream.emit(value)
            12 -> if (value is WalletVisibility) upstream.emit(value)

            13 -> if (value is TimeInfo) upstream.emit(value)
            14 -> if (value is WalletVisibility) upstream.emit(value)

            // Mode 15 is the only mode that selects MockIndex.
            15 -> if (value is MockIndex) upstream.emit(value)
            16 -> if (value is SessionOut) upstream.emit(value)

            else -> if (value is PaymentRefresh) upstream.emit(value)
        }
    }

    // The name the resuming continuations (analytics.DelayContinuation, app.mocktest.*, mock.*) call.
    suspend fun filterEvent(value: Any?) = emit(value)
}

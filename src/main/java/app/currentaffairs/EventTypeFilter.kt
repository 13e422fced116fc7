/*
 * Forwards a value to a wrapped collector only when it is an instance of the one event type that
 * an integer index selects, and silently drops everything else. Several indices select the same
 * type. The index is fixed at construction, so each instance filters a single type for its whole
 * life.
 */
package app.currentaffairs

import events.BusEvent
import app.events.NewsLoadResult
import app.events.RatingState
import app.events.RefreshAnnotations
import kotlinx.coroutines.flow.FlowCollector
import `in`.quaralix.prep.data.dto.ebooksofflinedownloads.RefreshLessonDownloads
import `in`.quaralix.prep.data.dto.mocklanding.MockIndex
import `in`.quaralix.prep.data.dto.playerview.CloseChatLayer
import `in`.quaralix.prep.data.dto.playerview.OfflineNoteTime
import `in`.quaralix.prep.data.eventbus.ClearSession
import `in`.quaralix.prep.data.eventbus.ClosePIP
import `in`.quaralix.prep.data.eventbus.EdgeRefresh
import `in`.quaralix.prep.data.eventbus.PaymentRefresh
import `in`.quaralix.prep.data.eventbus.ProgressFileUploadValue
import `in`.quaralix.prep.data.eventbus.RefreshDownloadsItem
import `in`.quaralix.prep.data.eventbus.RefreshFragment
import `in`.quaralix.prep.data.eventbus.RefreshLearn
import `in`.quaralix.prep.data.eventbus.RefreshMock
import `in`.quaralix.prep.data.eventbus.RefreshTestInfo
import `in`.quaralix.prep.data.eventbus.SessionOut
import `in`.quaralix.prep.data.eventbus.ZoneBusModel

/**
 * Collector that passes on only the values of one event type, chosen by [caseIndex].
 */
class EventTypeFilter(
    private val upstream: FlowCollector<Any?>,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    /**
     * Each value goes through one `is` check chosen by caseIndex, and at most one suspending call
     * to upstream. A null value fails every check, so it is never forwarded. For example, with
     * caseIndex 8 a RefreshFragment is passed on, while a RatingState returns without emitting.
     */
    override suspend fun emit(value: Any?) {
        // Each case index selects the event type that is forwarded to the upstream
        // collector; values of any other type are dropped.
        when (caseIndex) {
            0 -> if (value is RatingState) upstream.emit(value)
            1 -> if (value is NewsLoadResult) upstream.emit(value)
            // Index 13 applies this same SessionOut filter, so the two indices behave identically.
            2 -> if (value is SessionOut) upstream.emit(value)
            3 -> if (value is RefreshLearn) upstream.emit(value)
            4 -> if (value is RefreshLessonDownloads) upstream.emit(value)
            5, 8 -> if (value is RefreshFragment) upstream.emit(value)
            // Because this is an `is` check, instances of any subtype of BusEvent also pass.
            6, 9 -> if (value is BusEvent) upstream.emit(value)
            7, 11 -> if (value is RefreshTestInfo) upstream.emit(value)
            10 -> if (value is ClearSession) upstream.emit(value)
            12 -> if (value is RefreshMock) upstream.emit(value)
            13 -> if (value is SessionOut) upstream.emit(value)
            14 -> if (value is MockIndex) upstream.emit(value)
            15 -> if (value is RefreshAnnotations) upstream.emit(value)
            // Like the other paired indices, 16 and 26 give the same filtering result.
            16, 26 -> if (value is PaymentRefresh) upstream.emit(value)
            17 -> if (value is ProgressFileUploadValue) upstream.emit(value)
            18, 22 -> if (value is CloseChatLayer) upstream.emit(value)
            19, 23 -> if (value is OfflineNoteTime) upstream.emit(value)
            20, 24 -> if (value is ClosePIP) upstream.emit(value)
            21 -> if (value is ZoneBusModel) upstream.emit(value)
            25 -> if (value is RefreshDownloadsItem) upstream.emit(value)
            // Indices 27, 28 and any other value
            else -> if (value is EdgeRefresh) upstream.emit(value)
        }
    }

    // The name the resuming continuations (app.mock.*Continuation) call.
    suspend fun collect(value: Any?) = emit(value)
}

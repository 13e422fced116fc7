package app.currentaffairs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app event flow narrowed to one event type (R8's inlined filterIsInstance): [kind] picks the
 * type as the branches of this package's [EventTypeFilter] do (3 RefreshLearn, 16 PaymentRefresh,
 * 28 and other unlisted kinds EdgeRefresh ...); every other value is dropped.
 */
class IndexedFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(EventTypeFilter(collector, kind))
    }
}

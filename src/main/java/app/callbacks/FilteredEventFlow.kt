package app.callbacks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app event flow narrowed to one event type (R8's inlined filterIsInstance): kind picks the
 * type as in [EventTypeFilter]; every other value is dropped.
 */
class FilteredEventFlow<T>(private val upstream: Flow<Any?>, private val kind: Int) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(EventTypeFilter(collector as FlowCollector<Any?>, kind))
    }
}

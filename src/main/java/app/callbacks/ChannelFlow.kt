package app.callbacks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The event flow narrowed to one event type: R8 merged the inlined `filterIsInstance<T>()` of
 * several screens into this class, the type chosen by [kind]. Its kinds run one below the
 * branches of [EventTypeFilter] (kind 20 carries ReCheckWallet, 23 SwitchTabs, 24 HomeTabSwitcher).
 */
class ChannelFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(EventTypeFilter(collector, kind + 1))
    }
}

package app.callbacks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The event flow narrowed to one event type: R8 merged the inlined `filterIsInstance<T>()` of
 * several screens into this class, the type chosen by [kind]. Its kinds run one below the
 * branches of [EventTypeFilter] (kind 20 carries ReCheckWallet, 23 SwitchTabs, 24 HomeTabSwitcher),
 * except kind 14: its reader (the podcast screen's podCastLoadJob) takes Booleans, which no branch
 * filters for (the service's PlayerInfos go to podCastProgressJob).
 */
class ChannelFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (kind == 14) upstream.collect { if (it is Boolean) collector.emit(it) }
        else upstream.collect(EventTypeFilter(collector, kind + 1))
    }
}

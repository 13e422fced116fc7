/*
 * Wraps either an upstream flow or a flow builder block as a Flow<T>, with caseIndex choosing how
 * to read source. Nothing is read or cast until a caller collects, so a source of the wrong kind
 * fails at collection, not when the adapter is built. For indices 0 to 16, each value from the
 * source flow goes to a fresh EventFilter around the downstream collector. Any other index treats
 * source as a builder block.
 */
package analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class FlowAdapter<T>(
    val source: Any,
    val caseIndex: Int
) : Flow<T> {

    /**
     * Every collect call re-casts source and collects it again, so an adapter can be collected
     * more than once and starts anew each time.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // The filters take any value and hand on only the type they select, which is this flow's T.
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING") val collector = collector as FlowCollector<Any?>
        // Cases 0-16 pass the source through an EventFilter with the index one higher
        when (caseIndex) {
            // Example: SummaryLoadCoroutine uses case 0, so its values reach the action only
            // through EventFilter(collector, 1).
            0 -> (source as Flow<T>).collect(
                EventFilter(collector, 1)
            )

            1 -> (source as Flow<T>).collect(
                EventFilter(collector, 2)
            )

            2 -> (source as Flow<T>).collect(
                EventFilter(collector, 3)
            )

            3 -> (source as Flow<T>).collect(
                EventFilter(collector, 4)
            )

            4 -> (source as Flow<T>).collect(
                EventFilter(collector, 5)
            )

            5 -> (source as Flow<T>).collect(
                EventFilter(collector, 6)
            )

            6 -> (source as Flow<T>).collect(
                EventFilter(collector, 7)
            )

            7 -> (source as Flow<T>).collect(
                EventFilter(collector, 8)
            )

            8 -> (source as Flow<T>).collect(
                EventFilter(collector, 9)
            )

            9 -> (source as Flow<T>).collect(
                EventFilter(collector, 10)
            )

            10 -> (source as Flow<T>).collect(
                EventFilter(collector, 11)
            )

            11 -> (source as Flow<T>).collect(
                EventFilter(collector, 12)
            )

            12 -> (source as Flow<T>).collect(
                EventFilter(collector, 13)
            )

            13 -> (source as Flow<T>).collect(
                EventFilter(collector, 14)
            )

            14 -> (source as Flow<T>).collect(
                EventFilter(collector, 15)
            )

            15 -> (source as Flow<T>).collect(
                EventFilter(collector, 16)
            )

            // Index 16 is the last explicit case; 17 and any negative index fall to the builder
            // branch, where a Flow source would fail the cast.
            16 -> (source as Flow<T>).collect(
                EventFilter(collector, 17)
            )

            else ->
                // The source is a flow builder block, run through a safe collector
                flow(source as suspend FlowCollector<T>.() -> Unit).collect(collector)
        }
    }
}

package functions

import android.database.Cursor
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics
import persistence.Applier
import persistence.EventStore

/**
 * Reads the rows of "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
 * groups them per log source in droppedCounts and returns them as ClientMetrics
 * (app.edge.CallbackDispatcher kind 6).
 */
class DroppedEventsReader(
    val store: EventStore,
    val droppedCounts: MutableMap<Any?, Any?>,
    val callback: Any?,
    val kind: Int
) : Applier {
    override fun apply(value: Any): Any? {
        val cursor = value as Cursor
        while (cursor.moveToNext()) {
            val reasonNumber = cursor.getInt(1)
            val reason = LogEventDropped.Reason.values().firstOrNull { it.number == reasonNumber }
                ?: LogEventDropped.Reason.REASON_UNKNOWN
            @Suppress("UNCHECKED_CAST")
            val list = droppedCounts.getOrPut(cursor.getString(0)) { ArrayList<LogEventDropped>() } as MutableList<LogEventDropped>
            list.add(LogEventDropped.newBuilder().setReason(reason).setEventsDroppedCount(cursor.getLong(2)).build())
        }
        val builder = ClientMetrics.newBuilder()
        for ((source, events) in droppedCounts) {
            @Suppress("UNCHECKED_CAST")
            builder.addLogSourceMetrics(
                LogSourceMetrics.newBuilder().setLogSource(source as String)
                    .setLogEventDroppedList(events as List<LogEventDropped>).build()
            )
        }
        return builder.build()
    }
}

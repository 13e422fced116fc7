package persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

/**
 * Stand-in for the transport runtime's SQLite event store internals (package-private in
 * SQLiteEventStore) that app.edge.CallbackDispatcher kinds 5 to 9 run against: the open database,
 * its clock, the retention window and the dropped-event counter.
 */
class EventStore(private val database: SQLiteDatabase, val clock: Clock, val config: Config) {

    /** Wall-clock time in milliseconds. */
    fun interface Clock {
        fun now(): Long
    }

    /** windowMillis: how long stored events are kept before they count as expired. */
    class Config(val windowMillis: Long)

    fun openDatabase(): SQLiteDatabase = database

    /** Adds count to the events of logSource dropped for reason, in log_event_dropped. */
    fun recordDrop(count: Int, reason: LogEventDropped.Reason, logSource: String?) {
        val source = logSource ?: ""
        val reasonNumber = reason.number.toString()
        val exists = database.rawQuery(
            "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
            arrayOf(source, reasonNumber)
        ).use { it.count > 0 }
        if (exists) {
            database.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                arrayOf<Any>(count, source, reasonNumber)
            )
        } else {
            database.execSQL(
                "INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                arrayOf<Any>(source, reason.number, count)
            )
        }
    }

    companion object {
        /** Applies fn to the cursor and closes the cursor, whatever fn does. */
        @JvmStatic
        fun withCursor(cursor: Cursor, fn: Applier): Any? = try {
            fn.apply(cursor)
        } finally {
            cursor.close()
        }
    }
}

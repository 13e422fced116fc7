package persistence

/**
 * Stand-in for the transport runtime's package-private SQLiteEventStore.Function: one step applied
 * to a cursor or database (app.edge.CallbackDispatcher kind 9, functions.DroppedEventsReader).
 */
fun interface Applier {
    fun apply(value: Any): Any?
}

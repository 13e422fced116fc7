package scheduling

/** Stand-in for the transport runtime's holder of the event store (app.edge.CallbackDispatcher kind 5). */
class StoreHolder(val store: Any?)

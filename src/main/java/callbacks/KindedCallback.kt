package callbacks

/** A callback handed along with its kind (app.edge.CallbackDispatcher kind 6 passes kind 19). */
class KindedCallback(val kind: Int)

package app.state

/** Keyed state values. */
class StateStore {
    private val values = HashMap<String, Any?>()
    operator fun get(key: String): Any? = values[key]
    operator fun set(key: String, value: Any?) {
        values[key] = value
    }
}

package events

/** Told of an event by code, with its payload. */
interface EventCallback {
    fun onEvent(code: Int, payload: Any?)
}

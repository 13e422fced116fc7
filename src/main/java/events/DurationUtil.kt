package events

/**
 * A one-listener event pipe of the stage view model: [add] hands each event (a participant's tile,
 * or a flag) to the screen's [listener] when one is attached. The constructor argument is the
 * merged class's kind and is kept only for its callers.
 */
class DurationUtil<T>(val kind: Int) {
    var listener: ((Any?) -> Any?)? = null

    fun add(item: T) {
        listener?.invoke(item)
    }
}

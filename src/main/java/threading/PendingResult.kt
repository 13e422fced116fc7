package threading

/** A result set once, by value or failure; listeners run when it is set. */
class PendingResult {
    @JvmField
    @Volatile
    var value: Any? = null

    @JvmField
    val listeners = java.util.concurrent.CopyOnWriteArrayList<Runnable>()
}

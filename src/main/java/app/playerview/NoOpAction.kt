/*
 * Callable placeholder whose two shared instances, keyed 0 and 1, do nothing when invoked.
 */
package app.playerview

class NoOpAction(private val key: Int): () -> Unit {
    companion object {
        val NOOP = NoOpAction(0)
        val NOOP_ALT = NoOpAction(1)
    }

    override fun invoke() {
        when (key) {
            0 -> { /* intentionally empty */ }
            1 -> { /* intentionally empty */ }
        }
    }
}

package app.dispatch

/** Callback that ignores the given pair. */
internal object PairIgnoreLambda : (Pair<*, *>) -> Unit {
    /**
     * Accepts any pair and has no side effects.
     */
    override fun invoke(pair: Pair<*, *>) {}
}

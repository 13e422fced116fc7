package app.dispatch

/** Callback that does nothing. */
internal object EmptyResultLambda : () -> Unit {
    /**
     * Used where a callback is required but no action is wanted.
     */
    override fun invoke() {}
}

package transforms

/** Turns one value into another. */
interface ValueTransformer {
    fun apply(input: Any?): Any?
}

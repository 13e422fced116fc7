package either

/**
 * Represents a success result carrying a success value.
 */
data class Right(@JvmField val value: Any?) : CallbackBuilder() {
    /**
     * Labels the value "b" in the output, not "value".
     */
    override fun toString(): String = "Right(b=$value)"
}

package selection

/**
 * Picks the qualifier a Java type position ends up with from those of its overridden types and
 * its own (kotlin-reflect keeps its own copy of this rule private).
 */
object QualifierSelection {
    /**
     * Covariant positions take their own qualifier, else the low one if any supertype has it, else
     * the high one; a high own qualifier over a low supertype one gives none. Invariant positions
     * keep a qualifier only when the supertypes and the own one agree on exactly one.
     */
    @JvmStatic
    fun <T : Any> select(qualifiers: Set<T>, low: T, high: T, own: T?, isCovariant: Boolean): T? {
        if (isCovariant) {
            val supertypeQualifier = if (low in qualifiers) low else if (high in qualifiers) high else null
            return if (supertypeQualifier == low && own == high) null else own ?: supertypeQualifier
        }
        val effective = if (own != null) qualifiers + own else qualifiers
        return effective.singleOrNull()
    }

    /** The declaration-order index of an enum constant, such as a type parameter's variance. */
    @JvmStatic
    fun ordinalOf(value: Enum<*>): Int = value.ordinal
}

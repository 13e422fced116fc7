package app.util

object StringBuilders {
    /** Appends [value], or [default] when it is null, and returns the builder's text. */
    @JvmStatic
    fun appendOrDefault(builder: StringBuilder, value: CharSequence?, default: CharSequence): String =
        builder.append(value ?: default).toString()
}

package util

/** R8 outline of a string concatenation: appends value and suffix to sb and returns the text. */
object Strings {
    @JvmStatic
    fun appendSuffix(sb: StringBuilder, value: Any?, suffix: String): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }
}

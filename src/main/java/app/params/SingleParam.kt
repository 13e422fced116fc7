/*
 * Pairs an optional key with any data value; hashing counts a null key or null data as 0.
 */
package app.params

data class SingleParam(
    val data: Any?,
    val key: String?
) {
    override fun hashCode(): Int = (key?.hashCode() ?: 0) * 31 + (data?.hashCode() ?: 0)

    override fun toString(): String = "SingleParam(key=$key, data=$data)"
}

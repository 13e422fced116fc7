package request

/** Request parameters by name. */
class RequestParams(private val values: Map<String, Any?> = emptyMap()) {
    fun toMap(): Map<String, Any?> = LinkedHashMap(values)
}

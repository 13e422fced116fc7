package request

/** A request built from URL parameters, with its retry settings. */
class ParamsRequest(val urlParameters: Map<String, Any?>) {
    var retrySettings: RetrySettings? = null
}

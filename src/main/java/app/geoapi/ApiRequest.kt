package app.geoapi

/** A call to the location service; contextId names the caller's request context, if any. */
interface ApiRequest {
    val contextId: String?
}

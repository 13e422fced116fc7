package app.georequest

import app.geoapi.ApiRequest

/** The last-location call; the extended form also sends contextId. */
class LastLocationCall(override val contextId: String?) : ApiRequest

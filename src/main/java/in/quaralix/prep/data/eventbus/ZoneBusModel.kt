package `in`.quaralix.prep.data.eventbus

/**
 * The other zones of a zone answer ("ozone"), posted on the event bus so the open zone screen can
 * add them as tabs. Each row is [name, url].
 */
class ZoneBusModel(val zoneList: List<List<Any>>)

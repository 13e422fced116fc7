package `in`.quaralix.prep.data.eventbus

/**
 * Holds a mutable URL and tab id; the data class gives value equality and copy.
 */
data class SwitchToIglSectionTabs(var url: String, var tabId: String)

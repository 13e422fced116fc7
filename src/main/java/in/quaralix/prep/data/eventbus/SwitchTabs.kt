package `in`.quaralix.prep.data.eventbus

/**
 * Carries a single tab key string; the data class compares instances by value.
 */
data class SwitchTabs(val tabKey: String)

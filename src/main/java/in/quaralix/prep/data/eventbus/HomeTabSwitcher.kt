package `in`.quaralix.prep.data.eventbus

/** Asks the home screen to select the tab with this name. */
data class HomeTabSwitcher(val tabname: String)

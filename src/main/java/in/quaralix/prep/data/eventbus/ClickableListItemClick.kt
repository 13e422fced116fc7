package `in`.quaralix.prep.data.eventbus

/** A row of a QuaveNor tab that opens another tab: the tab's URL and id. */
data class ClickableListItemClick(val url: String, val tabId: String)

package app.callbacks

/**
 * A list screen told of a new query, new items, and the forum notifications it loaded.
 */
interface ListCallback {
    fun onQueryChanged(query: String)
    fun onItemsChanged(items: List<*>)
    fun onNotificationsLoaded(response: Any?)
}

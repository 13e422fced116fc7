package app.mock.pager

import app.discuss.adapter.ContentAdapter
import app.events.AppDispatchers
import `in`.quaralix.prep.data.dto.mocklanding.MockIndex

/**
 * Reads the row at itemIndex in the given group and emits its URL (column 3) with its column-0
 * value as a MockIndex on the event flow.
 */
suspend fun loadMockIndex(source: ContentAdapter, groupIndex: Int, itemIndex: Int) {
    val fetchContext = AppDispatchers.eventFlow
    // Each group keeps its rows in slot 1; a row is a list of strings.
    val childRaw = (source.entrySet[groupIndex] as ArrayList<*>)[1] as ArrayList<ArrayList<String>>
    val indexURL = childRaw[itemIndex][3]
    val fetchedTitle = (source.entrySet[groupIndex] as ArrayList<*>)[1] as ArrayList<ArrayList<String>>
    val fetchedLogo = fetchedTitle[itemIndex][0]
    val destination = MockIndex(indexURL, fetchedLogo)
    fetchContext.emit(destination)
}

package ui.edge2

/**
 * The Edge screen's answer to an EdgeRefresh event (fetchEdgeData's collector): the live-class
 * list is fetched again.
 */
@Suppress("UNUSED_PARAMETER")
fun EdgeEventHandler(fragment: EdgeFragment, completion: Any?): suspend (Any?) -> Unit = {
    fragment.fetchLiveClasses()
}

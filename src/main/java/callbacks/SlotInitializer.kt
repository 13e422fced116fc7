package callbacks

/**
 * The post editor's answers from the discuss calls: the raw text of an upload or share, the
 * created posts, and any other loaded data.
 */
interface SlotInitializer {
    fun onTaskResponse(result: String?)
    fun onDataLoaded(data: Any?)
    fun onPostsLoaded(posts: List<*>)
}

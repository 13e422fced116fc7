package listener

/**
 * Receives a loaded list, and names where it is called from.
 */
interface DataListener {
    fun onListReceived(list: List<*>?)
    fun getSource(): String?
}

package app.solrilin

/**
 * Item-click callback of the rows nested in a tabbed IGL page (R8 merged one per row type; kind
 * says which row): every kind passes the click event on to the page adapter's listener, read at
 * call time.
 */
class CallbackHolder(private val owner: IglTabsAdapter, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (kind) {
            else -> owner.listener.invoke(event)
        }
    }
}

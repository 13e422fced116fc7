package dashboard

/**
 * Click callback the section adapters of HomeTabAdapter call with the tapped item; kind names the
 * section that raised it (0 to 9, 13, 18). The item goes on to the listener of the screen that
 * owns the feed.
 */
class SectionItemClickCallback(private val adapter: HomeTabAdapter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        if (item != null) adapter.listener?.invoke(item)
    }
}

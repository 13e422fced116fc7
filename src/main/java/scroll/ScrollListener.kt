package scroll

import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity

/**
 * The feed list's scroll listener: the whole feed is loaded at once, so scrolling asks for no
 * more items and the screen takes no action of its own; the list keeps RecyclerView's defaults.
 */
class ScrollListener(val activity: FeedDetailViewActivity) : RecyclerView.OnScrollListener()

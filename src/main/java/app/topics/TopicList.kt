package app.topics

import app.config.DialogHelper
import app.events.AppDispatchers
import app.quavenor.IglSubjectTabFragment
import app.solrilin.SubjectTabAdapter
import `in`.quaralix.prep.skholar.data.models.ebooks.EbookFiles
import `in`.quaralix.prep.skholar.ui.component.ebooks.DownloadEbooks
import `in`.quaralix.prep.data.eventbus.ClickableListItemClick
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import `in`.quaralix.prep.data.eventbus.SwitchToIglSectionTabs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Item-click callbacks of the QuaveNor subject lists (R8 merged them into one class; kind picks
 * the owner). Kind 21: a subject block's inner list passes the click on to the block adapter's
 * listener. Kind 22: a subject tab handles it: a premium item opens the subscribe dialog, a
 * clickable item asks the screen to switch to the named section tab.
 */
class TopicList(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (kind) {
            21 -> (target as SubjectTabAdapter).itemClickListener?.invoke(event)
            // Kind 15: an e-book file row of DownloadEbooks; the tapped file (its url, as the row's click sends it) is downloaded.
            15 -> (target as DownloadEbooks).onEbookSelected(event as String)
            else -> {
                val fragment = target as IglSubjectTabFragment
                when (event) {
                    is PremiumItemClick -> {
                        if (DialogHelper.getInstance() != null) {
                            DialogHelper.showSubscribeFromFragment(fragment, fragment)
                        }
                    }
                    is ClickableListItemClick -> {
                        try {
                            GlobalScope.launch { AppDispatchers.post(SwitchToIglSectionTabs(event.url, event.tabId)) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}

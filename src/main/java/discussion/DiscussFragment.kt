package discussion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.discuss.forum.DiscussForumFragment
import `in`.quaralix.prep.R

/**
 * Home's "discuss" tab: holds the forum feed as a child fragment. Outside Home (isStandalone) the
 * feed keeps its own new-post menu; in the tab the host's restrictions apply as they are.
 */
class DiscussFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_discuss_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentByTag(FEED_TAG) == null) {
            if (isStandalone) DiscussForumFragment.shouldRestrict = false
            // The feed reads the forum's own url (LargeDataHandler's), so it keeps the forum's own tag for the screens it opens.
            val feed = DiscussForumFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.discuss_container, feed, FEED_TAG)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        const val FEED_TAG = "discussForumFragment"

        /** False when the fragment is one of Home's tabs. */
        @JvmField var isStandalone = true
    }
}

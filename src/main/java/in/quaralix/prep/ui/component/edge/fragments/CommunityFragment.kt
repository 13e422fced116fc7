package `in`.quaralix.prep.ui.component.edge.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.chat2.CommunityChatFragment
import `in`.quaralix.prep.R

/**
 * Holds a course community chat (CommunityChatFragment, same arguments) as its child, and decides
 * what back does while the chat is shown: the chat's callback steps aside and the activity's own
 * back handling runs.
 */
class CommunityFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        frame.id = R.id.content_frame_layout
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.content_frame_layout) == null) {
            val chat = CommunityChatFragment()
            chat.arguments = arguments
            childFragmentManager.beginTransaction().replace(R.id.content_frame_layout, chat).commit()
        }
    }

    fun handleBackPress(callback: OnBackPressedCallback) {
        passBack(this, callback)
    }

    companion object {
        /** Turns the chat's callback off and lets the activity handle the back press. */
        fun passBack(fragment: Fragment, callback: OnBackPressedCallback) {
            callback.isEnabled = false
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}

package app.edge.listener

import android.view.View
import app.config.DialogHelper
import app.edge.fragment.LessonNotesFragment

/**
 * Taps on the lesson-notes page (R8 merged them; kind says which view). Kind 2, the panel shown
 * when the page has no open notes: it offers the subscription, whose buy button leads to the
 * upgrade screen (LessonNotesFragment.onCancel).
 */
class LessonNoteFragmentListener(private val fragment: LessonNotesFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            else -> {
                if (DialogHelper.getInstance() != null) {
                    DialogHelper.showSubscribeFromFragment(fragment, fragment)
                }
            }
        }
    }
}

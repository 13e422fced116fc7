package app.edge.adapter

import android.content.Intent
import android.view.View
import app.config.DialogHelper
import app.datepicker.OnItemViewListener
import app.edge.fragment.LessonNotesFragment
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity

/**
 * Row taps of the Edge lists (R8 merged them; kind says which list). Kind 4, a lesson's notes:
 * each row is [status, name, count, detail, url], as the fragment's video rows show it. An open
 * note (AV, CO) opens as a web lesson, a locked one (UP) offers the subscription, and the other
 * statuses do nothing. The description row, when shown, sits above the notes.
 */
class NotificationClickListener(private val fragment: LessonNotesFragment, private val kind: Int) :
    OnItemViewListener {

    override fun onItemView(position: Int, view: View?) {
        when (kind) {
            else -> {
                val index = position - if (fragment.mockDescription.isNotBlank()) 1 else 0
                val row = fragment.lessonsList.getOrNull(index) ?: return
                val status = row.getOrNull(0) ?: return
                if ("AV".equals(status, ignoreCase = true) || "CO".equals(status, ignoreCase = true)) {
                    val url = row.getOrNull(4) ?: return
                    fragment.startActivity(
                        Intent(fragment.requireContext(), LessonWebViewActivity::class.java)
                            .putExtra("url", url)
                            .putExtra("nameOfOtherText", row.getOrNull(1))
                    )
                } else if ("UP".equals(status, ignoreCase = true)) {
                    if (DialogHelper.getInstance() != null) {
                        DialogHelper.showSubscribeFromFragment(fragment, fragment)
                    }
                }
            }
        }
    }
}

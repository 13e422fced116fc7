package app.ui.dispatch

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.analytics.EventTracker
import app.chat2.LiveClassMockNotesFragment
import app.config.DialogHelper
import app.datepicker.OnItemViewListener
import app.util.CommonUtils
import `in`.quaralix.prep.ui.component.playerview.VideoActivity

/**
 * R8-merged handler; kind says whose. Kind 28: row taps of the live-class tests/notes list: test
 * rows go to the fragment's onTestRowTapped; on notes, as in the edge notes tab, "AV"/"CO" rows
 * play the lesson at field 4 when online, "UP" rows open the subscribe dialog, others do nothing. Kind 0 is BundleDecoder's shared [instance] and kind 6
 * PDFReaderActivity's listener: their members belong to those parts.
 */
class ActionHandler(val target: Any?, val kind: Int) : OnItemViewListener {
    constructor(kind: Int) : this(null, kind)

    companion object {
        @JvmField
        var instance: ActionHandler? = null
    }

    override fun onItemView(position: Int, view: View) {
        if (kind != 28) return
        val fragment = target as LiveClassMockNotesFragment
        val rows = fragment.shownNotesRows ?: return fragment.onTestRowTapped(position)
        if (position !in rows.indices || rows[position].isEmpty()) return
        val row = rows[position]
        val activity = fragment.activity ?: return
        when {
            "AV".equals(row[0], ignoreCase = true) || "CO".equals(row[0], ignoreCase = true) -> {
                if (CommonUtils.isNetworkConnected(activity)) {
                    if (EventTracker.getInstance() != null) {
                        EventTracker.logContentEvent(activity, "click_" + row[1], "click_video_lesson", "user_lesson_view_events")
                    }
                    fragment.startActivity(Intent(activity, VideoActivity::class.java).putExtra("url", row[4]))
                } else {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            }
            "UP".equals(row[0], ignoreCase = true) -> DialogHelper.showSubscribeFromFragment(fragment, fragment)
        }
    }
}

package callviews

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * One participant's tile on the stage: the participant's video (the SDK's preview view) with
 * their name, and a dark tile with "camera off" / "muted" marks when they are muted.
 */
class ParticipantView(context: Context, val identity: String) : FrameLayout(context) {
    private val label = TextView(context)
    private val status = TextView(context)
    private var preview: View? = null
    var audioMuted = false
        private set
    var videoMuted = false
        private set

    init {
        setBackgroundColor(Color.rgb(0x22, 0x2B, 0x38))
        label.setTextColor(Color.WHITE)
        label.text = identity
        status.setTextColor(Color.rgb(0xFF, 0xB3, 0x47))
        addView(label, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        addView(status, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    /** Puts the participant's video in the tile, replacing an earlier one. */
    fun setPreview(view: View?) {
        preview?.let { removeView(it) }
        preview = view
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            addView(view, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            view.visibility = if (videoMuted) View.INVISIBLE else View.VISIBLE
        }
    }

    fun setLabel(text: String) {
        label.text = text
    }

    fun setAudioMuted(muted: Boolean) {
        audioMuted = muted
        updateStatus()
    }

    fun setVideoMuted(muted: Boolean) {
        videoMuted = muted
        preview?.visibility = if (muted) View.INVISIBLE else View.VISIBLE
        updateStatus()
    }

    private fun updateStatus() {
        status.text = listOfNotNull(if (videoMuted) "camera off" else null, if (audioMuted) "muted" else null).joinToString(" · ")
    }
}

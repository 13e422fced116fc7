package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.media3.common.Player
import app.home.adapters.ClickHandler
import app.home.adapters.TrackChoice
import app.home.adapters.TrackPopupRow
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The player's settings bottom sheet: playback speed (to [callback]) and, when the stream offers
 * more than one rendition, its quality row; [onDismissed] runs when the sheet closes.
 */
class SettingsSheet : BottomSheetDialogFragment() {

    /** Receives the settings picked in the sheet. */
    interface Callback {
        fun onSpeedSelected(index: Int)
    }

    var callback: Callback? = null
    var player: Player? = null
    var onDismissed: Any? = null

    companion object {
        val SPEED_LABELS = arrayOf("0.5x", "0.75x", "Normal", "1.25x", "1.5x", "1.75x", "2x")
        val SPEED_VALUES = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f)

        @JvmStatic
        fun newInstance(player: Player?, onDismissed: Any?): SettingsSheet {
            val sheet = SettingsSheet()
            sheet.player = player
            sheet.onDismissed = onDismissed
            return sheet
        }

        /** A click in a dialog raised from the sheet: the sheet closes. */
        @JvmStatic
        fun handleDialogClick(host: Any?, sheet: SettingsSheet, dispatcher: Any?) {
            sheet.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val list = LinearLayout(ctx)
        list.orientation = LinearLayout.VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        list.setPadding(pad, pad, pad, pad)
        val current = player?.playbackParameters?.speed ?: 1.0f
        SPEED_LABELS.forEachIndexed { index, label ->
            val row = TextView(ctx)
            row.text = if (SPEED_VALUES[index] == current) "\u2713 $label" else label
            row.setPadding(pad, pad / 2, pad, pad / 2)
            row.setOnClickListener {
                callback?.onSpeedSelected(index)
                dismissAllowingStateLoss()
            }
            list.addView(row)
        }
        // The stream's renditions (a track group offering more than one): the row lists them in a
        // popup, where a pick sets the player's track selection (ClickHandler kind 0).
        val p = player
        val group = p?.currentTracks?.groups?.firstOrNull { it.length > 1 }
        if (p != null && group != null) {
            val names = (0 until group.length).map { i -> group.getTrackFormat(i).let { if (it.height > 0) "${it.height}p" else "${it.bitrate / 1000} kbps" } }
            val row = LinearLayout(ctx)
            val label = TextView(ctx)
            label.text = p.trackSelectionParameters.overrides[group.mediaTrackGroup]?.trackIndices?.firstOrNull()?.let { names[it] } ?: "Auto"
            row.addView(TextView(ctx).apply { text = "Quality  " })
            row.addView(label)
            row.setPadding(pad, pad / 2, pad, pad / 2)
            val choices = LinearLayout(ctx)
            choices.orientation = LinearLayout.VERTICAL
            choices.setBackgroundColor(ctx.getColor(`in`.quaralix.prep.R.color.dn_surface))
            val popup = PopupWindow(choices, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            val holder = TrackPopupRow(TrackPopupRow.Popup(popup), label)
            names.forEachIndexed { i, name ->
                val choice = TextView(ctx)
                choice.text = name
                choice.setPadding(pad, pad / 2, pad, pad / 2)
                choice.setOnClickListener(ClickHandler(holder, p, group.mediaTrackGroup, TrackChoice(group, i, name), 0))
                choices.addView(choice)
            }
            row.setOnClickListener { popup.showAsDropDown(row) }
            list.addView(row)
        }
        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        when (val action = onDismissed) {
            is Runnable -> action.run()
            is Function0<*> -> action.invoke()
        }
    }
}

package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.common.Player
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The player's settings bottom sheet: playback speed (and, when the stream offers them, quality
 * urls). The choice goes to [callback]; [onDismissed] runs when the sheet closes.
 */
class SettingsSheet : BottomSheetDialogFragment() {

    /** Receives the settings picked in the sheet. */
    interface Callback {
        fun onSpeedSelected(index: Int)
        fun onQualitySelected(url: String)
    }

    var callback: Callback? = null
    var player: Player? = null
    var onDismissed: Any? = null
    var qualities: List<Pair<String, String>> = emptyList()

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
        for ((label, url) in qualities) {
            val row = TextView(ctx)
            row.text = label
            row.setPadding(pad, pad / 2, pad, pad / 2)
            row.setOnClickListener {
                callback?.onQualitySelected(url)
                dismissAllowingStateLoss()
            }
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

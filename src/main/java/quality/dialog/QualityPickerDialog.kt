/*
 * Shows a single-choice dialog of the stream's video renditions and reports the pick through
 * onQualitySelected. The constructor drops audio renditions and sorts the rest once into
 * qualities. onCreateDialog builds one label per entry in that same order, and
 * QualitySelectListener uses the tapped position to index back into qualities, so the two must
 * stay aligned. The Auto button reports null.
 */
package quality.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import app.downloads.CancelDialogListener
import app.sort.KindComparator

import com.amazonaws.ivs.player.Quality

import androidx.appcompat.app.AlertDialog

import app.config.Constants

class QualityPickerDialog(
    private val context: Context,
    list: List<Quality>,
    val quality: Quality?,
    val onQualitySelected: (Quality?) -> Unit,
    val onDismissed: () -> Unit
) : DialogFragment() {

    // Audio-only renditions are not offered as choices.
    val qualities: List<Quality> = list
        .filter { !it.name.startsWith("audio", ignoreCase = true) }
        .sortedWith(KindComparator(7))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Unnamed renditions get a label derived from their bitrate.
        val names = qualities.map { q ->
            q.name ?: when {
                // Thresholds are upper bounds checked in order: a nameless rendition at 1,200,000
                // bps fails the first two and gets 480p, and anything at 3,500,000 or above gets
                // 1080p.
                q.bitrate < 500_000 -> "240p"
                q.bitrate < 1_000_000 -> "360p"
                q.bitrate < 2_000_000 -> "480p"
                q.bitrate < 3_500_000 -> "720p"
                else -> "1080p"
            }
        }.toTypedArray()

        // This is -1 when quality is null or was filtered out, which leaves no row checked.
        val checkedItem = qualities.indexOfFirst { it == quality }
        val nightMode = Constants.getPrefBoolean(context, "LoginPref", 0, "nightmode", false)
        val builder = if (nightMode) {
            AlertDialog.Builder(context, 2132017549)
        } else {
            AlertDialog.Builder(context, 2132017548)
        }
        builder.setTitle("Select Quality")
        // Single-choice list of qualities plus an "Auto" button.
        // Mode 0 reports the tapped rendition from the list.
        builder.setSingleChoiceItems(names, checkedItem, QualitySelectListener(this, 0))
        // The which value for a button is not a list index, so mode 1 reports null instead of
        // reading qualities.
        builder.setNeutralButton("Auto", QualitySelectListener(this, 1))
        builder.setNegativeButton("Cancel", CancelDialogListener(1))
        return builder.create()
    }

    /**
     * onDismissed also fires after a pick, because the listener dismisses the dialog, so callers
     * should not treat it as a cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }
}

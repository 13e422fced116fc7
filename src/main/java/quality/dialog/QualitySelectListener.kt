package quality.dialog

import android.content.DialogInterface

// Mode 0 reports the tapped quality; any other mode reports null, meaning automatic quality.
class QualitySelectListener(val owner: QualityPickerDialog, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                // Indexes the sorted, audio-free list, so it matches the order of the labels the
                // dialog shows.
                val quality = owner.qualities[which]
                owner.onQualitySelected(quality)
                dialog.dismiss()
            }
            else -> {
                // Null asks for automatic quality rather than a fixed rendition.
                owner.onQualitySelected(null)
                dialog.dismiss()
            }
        }
    }
}

package app.home.adapters

import android.widget.PopupWindow
import android.widget.TextView

/**
 * A player settings row that opens a popup list of tracks: [labelView] shows the chosen track's
 * label, and [popup] holds the window listing the choices (ClickHandler kind 0 closes it).
 */
class TrackPopupRow(val popup: Popup, private val labelView: TextView) {

    class Popup(val popupWindow: PopupWindow)

    /** Shows the label of the track just chosen. */
    fun refresh(label: String) {
        labelView.text = label
    }
}

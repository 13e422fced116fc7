// Access class: material's dropdown-menu end-icon delegate (package-private there): its
// AutoCompleteTextView (h), whether the popup was showing (m), and the end icon's checked state (t),
// synced after the popup opens or closes (app.activityinject.DelayedAction task 14).
package H6

import android.widget.AutoCompleteTextView

abstract class i(@JvmField val h: AutoCompleteTextView) {
    @JvmField var m = false

    abstract fun t(checked: Boolean)

    /** Shows or hides the dropdown on an end-icon tap (app.currentaffairs.ClickHandler kind 10). */
    abstract fun u()
}

// Access type: a material text-field end-icon delegate whose checked state is set later
// (app.activityinject.DelayedAction task 13); as the clear-text delegate it holds its field (i)
// and refreshes the end icon after a clear (q) (app.currentaffairs.ClickHandler kind 9).
package H6

import android.widget.EditText

abstract class d_2 {
    @JvmField var i: EditText? = null

    abstract fun t(checked: Boolean)

    abstract fun q()
}

// Access class: material's password-toggle end-icon delegate (package-private there): its text
// field (f) and the icon refresh after a toggle (q) (app.currentaffairs.ClickHandler kind 11).
package H6

import android.widget.EditText

abstract class u_2(@JvmField val f: EditText) {
    abstract fun q()
}

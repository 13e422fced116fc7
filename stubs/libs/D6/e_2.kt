// Access class: material SideSheetBehavior's state-settling tracker (package-private there): the
// behavior (e), the target state (b), whether a settle step is posted (c); b(state) posts the next
// step, app.activityinject.DelayedAction task 1.
package D6

import android.view.View
import androidx.core.view.ViewCompat
import app.activityinject.DelayedAction
import com.google.android.material.sidesheet.SideSheetBehavior
import java.lang.ref.WeakReference

class e_2(@JvmField val e: SideSheetBehavior<*>, view: View) {
    private val viewRef = WeakReference(view)
    @JvmField var b = 0
    @JvmField var c = false

    fun b(targetState: Int) {
        val view = viewRef.get() ?: return
        b = targetState
        if (!c) {
            ViewCompat.postOnAnimation(view, DelayedAction(this, 1))
            c = true
        }
    }
}

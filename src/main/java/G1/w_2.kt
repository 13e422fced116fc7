// Access class: a media3 control-view part whose click handler takes the tapped view (private
// there; app.currentaffairs.ClickHandler kind 8).
package G1

import android.view.View

abstract class w_2 {
    abstract fun onClick(v: View?)

    companion object {
        @JvmStatic
        fun a(target: w_2, v: View?) = target.onClick(v)
    }
}

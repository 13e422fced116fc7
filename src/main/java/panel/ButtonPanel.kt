package panel

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding

/**
 * Binding of MixedListAdapter's pre-roll button row (dd_cc_pre_roll_items): the LinearLayout root
 * and its one button. The kind is the tag R8 gave the merged binding.
 */
class ButtonPanel(@JvmField val root: LinearLayout, @JvmField val kind: Int, @JvmField val button: AppCompatButton) : ViewBinding {
    override fun getRoot(): View = root
}

package app.views

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of MultiViewAdapter's answer rows (view_component, view_model_component,
 * fragment_component): the answer text and its option label. The kind names the layout: 0 plain,
 * 1 the correct option, 2 the wrong pick.
 */
class OptionRowBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val answerText: AppCompatTextView,
    @JvmField val optionLabel: AppCompatTextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}

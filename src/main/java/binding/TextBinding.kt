package binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of a row holding one text (R8 merged such bindings; kind tells the layout). Kind 9: the
 * AI mentor's expert feedback row (layout/ai_mentor_feedback_row.xml).
 */
class TextBinding(val rootLayout: LinearLayout, val kind: Int, val feedbackText: TextView) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** View binding of layout/pdf_page_jump.xml: the "go to page" sheet of the PDF readers. */
class PageJumpBinding(
    val rootLayout: LinearLayout,
    val pageCountText: TextView,
    val closeButton: ImageView,
    val pageNumberInput: EditText,
    val goButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    // The names the reader's click listener uses for the same views.
    val tvDescription: TextView get() = pageCountText
    val btnNo: ImageView get() = closeButton
    val etPageNumber: EditText get() = pageNumberInput
    val btnYes: Button get() = goButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PageJumpBinding {
            val root = inflater.inflate(R.layout.pdf_page_jump, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): PageJumpBinding = PageJumpBinding(
            root as LinearLayout,
            root.findViewById(R.id.page_count_text),
            root.findViewById(R.id.page_jump_close),
            root.findViewById(R.id.page_number_input),
            root.findViewById(R.id.page_jump_go)
        )
    }
}

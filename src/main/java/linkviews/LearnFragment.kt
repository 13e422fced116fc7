package linkviews

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout

/** Builds the link views of RamzHtmlTextView: underlined text that hands its href to onClick. */
class LearnFragment(private val context: Context) {
    fun create(onClick: (String) -> Unit, href: String, text: String): TextView {
        val view = TextView(context)
        view.layoutParams = FlexboxLayout.LayoutParams(-2, -2)
        view.text = text.ifEmpty { href }
        view.setTextColor(Color.BLUE)
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        view.setOnClickListener { onClick(href) }
        return view
    }
}

package renderers

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.flexbox.FlexboxLayout
import viewutil.ViewFinder

/**
 * Turns an HTML fragment into a TextView in RamzHtmlTextView's style: [textSize] in sp, [color],
 * and the font resource [typeface] (0 keeps the platform font). Inline fragments (sub, sup) wrap
 * their content; other text takes the whole row.
 */
class TextRenderer(
    @JvmField val context: Context,
    @JvmField val textSize: Float = 16.0f,
    @JvmField val color: Int = Color.BLACK,
    @JvmField val typeface: Int = 0,
) {
    fun render(html: String, inline: Boolean): View {
        val view = TextView(context)
        view.layoutParams = FlexboxLayout.LayoutParams(if (inline) -2 else -1, -2)
        view.text = ViewFinder.htmlToSpanned(context, html)
        view.setTextColor(color)
        view.textSize = textSize
        if (typeface != 0) {
            view.typeface = ResourcesCompat.getFont(context, typeface)
        }
        return view
    }
}

/*
 * Builds TextViews that show parsed HTML inside a FlexboxLayout, using the text size, color and
 * font fixed when the factory is constructed.
 */
package app.html2

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import androidx.core.content.res.ResourcesCompat
import viewutil.ViewFinder

class HtmlTextViewFactory(context: Context, textSize: Float, textColor: Int, textFontResId: Int) {
    val context: Context
    val textSize: Float
    val textColor: Int
    val textFontResId: Int

    /**
     * Defaults are 16sp black text and no custom font.
     */
    constructor(context: Context) : this(context, 16f, Color.BLACK, 0)

    fun createHtmlTextView(html: String, append: Boolean): TextView {
        val textView = TextView(context)
        val layoutParams: ViewGroup.MarginLayoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        if (append) {
            // Appended views get a 4-pixel margin on every side, since setMargins takes raw
            // pixels, not dp.
            layoutParams.setMargins(4, 4, 4, 4)
        }
        textView.layoutParams = layoutParams
        textView.text = ViewFinder.parseHtml(textView.context, html)
        textView.setTextColor(textColor)
        // The textSize property is in sp, so 16f means 16sp.
        textView.textSize = textSize
        textView.gravity = Gravity.CENTER_VERTICAL
        // Adds 5dp above and below the text, converted to pixels for this view's density.
        textView.setPadding(0,
            ViewFinder.dpToPx(5, textView.context),
            0,
            ViewFinder.dpToPx(5, textView.context)
        )
        // A font id of 0 keeps the platform's default typeface.
        if (textFontResId != 0) {
            textView.typeface = ResourcesCompat.getFont(textView.context, textFontResId)
        }
        return textView
    }

    init {
        this.context = context
        this.textSize = textSize
        this.textColor = textColor
        this.textFontResId = textFontResId
    }
}

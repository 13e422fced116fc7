package app.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.views.htmltexview.RamzHtmlTextView

/** Holder of one quiz answer option: its letter, and the option as plain HTML text or as rich HTML with images. */
class HtmlTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val optionLabel: TextView = view.findViewById(R.id.quiz_option_label)
    val htmlText: TextView = view.findViewById(R.id.quiz_option_html_text)
    val richText: RamzHtmlTextView = view.findViewById(R.id.quiz_option_rich_text)
}

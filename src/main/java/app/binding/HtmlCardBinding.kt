package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/** View binding of layout/content_html_card.xml: ContentAdapter's card rows (title and HTML detail). */
class HtmlCardBinding(@JvmField val cardView: CardView, @JvmField val titleText: TextView, @JvmField val detailText: TextView) : ViewBinding {

    override fun getRoot(): View = cardView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HtmlCardBinding {
            val root = inflater.inflate(R.layout.content_html_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return HtmlCardBinding(root as CardView, root.findViewById(R.id.title_text), root.findViewById(R.id.detail_text))
        }
    }
}

package `in`.quaralix.prep.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

// View bindings of the news list rows: the date header, an article card and the "View Quiz" footer.

/** layout/layout_news_header.xml */
class LayoutNewsHeaderBinding(private val rootLayout: RelativeLayout, val tv: TextView) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutNewsHeaderBinding {
            val root = inflater.inflate(R.layout.layout_news_header, null, false) as RelativeLayout
            return LayoutNewsHeaderBinding(root, root.findViewById(R.id.news_header_text))
        }
    }
}

/** layout/layout_news_item.xml */
class LayoutNewsItemBinding(
    private val rootLayout: LinearLayout,
    val mainCard: CardView,
    val tvTitle: TextView,
    val tvContent: TextView,
    val divider: View
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutNewsItemBinding {
            val root = inflater.inflate(R.layout.layout_news_item, null, false) as LinearLayout
            return LayoutNewsItemBinding(
                root,
                root.findViewById(R.id.news_main_card),
                root.findViewById(R.id.news_title),
                root.findViewById(R.id.news_content),
                root.findViewById(R.id.news_divider)
            )
        }
    }
}

/** layout/layout_load_more_bar.xml */
class LayoutLoadMoreBarBinding(private val rootLayout: RelativeLayout, val viewQuiz: TextView) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutLoadMoreBarBinding {
            val root = inflater.inflate(R.layout.layout_load_more_bar, null, false) as RelativeLayout
            return LayoutLoadMoreBarBinding(root, root.findViewById(R.id.news_view_quiz))
        }
    }
}

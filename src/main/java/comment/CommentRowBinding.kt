package comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R

/**
 * Bindings of several row layouts merged into one class: a root and seven child views, with kind
 * naming the layout. Kind 5 is a home grid section and kind 4 a topic row (named accessors below).
 */
class CommentRowBinding(
    @JvmField val rootView: ViewGroup,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val sixth: View,
    @JvmField val seventh: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    // Home grid section (kind 5)
    val bottomDivider: View get() = first
    val topDivider: View get() = second
    val recycler: View get() = third
    val recyclerView: View get() = third // the name app.home4.HomeTabViewHolder reads
    val heading: View get() = fourth
    val viewAll: View get() = fifth
    val spacer: View get() = sixth
    val endSpacer: View get() = seventh

    // Topic row (kind 4, HomeListAdapter's session items): slots in id order, as built there
    val iconView: View get() = first
    val navIconView: View get() = second
    val rowLayout: View get() = third
    val highlightView: View get() = fourth
    val subtitleView: View get() = fifth
    val titleView: View get() = sixth
    val divider: View get() = seventh

    // Live-class review row (kind 6, AnalyticsAdapter type 12): avatar, name, review text, stars
    // and the rating as text
    val avatar: View get() = first
    val nameText: View get() = second
    val expandableText: View get() = third
    val ratingBar: View get() = fourth
    val ratingText: View get() = fifth

    companion object {
        /** Inflates the live-class review row (kind 6); its root is a RelativeLayout. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CommentRowBinding {
            val root = inflater.inflate(R.layout.live_class_review_row, null, false) as RelativeLayout
            fun need(id: Int): View = ViewBindings.findChildViewById<View>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return CommentRowBinding(root, need(R.id.avatar), need(R.id.name_text), need(R.id.comment_text),
                need(R.id.rating_bar), need(R.id.rating), root, root, 6)
        }
    }
}

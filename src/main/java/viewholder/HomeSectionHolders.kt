package viewholder

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.GridDividerDecoration
import androidx.viewpager.widget.ViewPager
import listbinding.ListSectionBinding
import me.angeldevil.autoscrollviewpager.AutoScrollViewPager
import me.relex.circleindicator.CircleIndicator
import recyclerbinding.RecyclerSectionBinding
import section.SectionBinding
import youtube.YoutubeGridBinding
import `in`.quaralix.prep.R

// Holders of the home feed's section rows (dashboard.HomeTabAdapter), one per section type.

/** "bannerbig": auto-scrolling banners with a dot indicator. */
class BannerBigViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val autoScrollViewPager: AutoScrollViewPager = view.findViewById(R.id.banner_pager)
    val indicator: CircleIndicator = view.findViewById(R.id.banner_indicator)
}

/** "icons": pages of icons with a heading and a dot indicator. */
open class IconsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val container: View = view.findViewById(R.id.icons_top_container)
    val viewPager: ViewPager = view.findViewById(R.id.icons_pager)
    val indicator: CircleIndicator = view.findViewById(R.id.icons_indicator)
    val headingLayout: RelativeLayout = view.findViewById(R.id.icons_heading_layout)
    private val headingText: TextView = view.findViewById(R.id.icons_heading)

    fun getHeadingText(): TextView = headingText
}

/** Icons with large-icon type "1". */
class LargeIconsViewHolder(view: View) : IconsViewHolder(view)

/** "list" section. */
class ListViewHolder(val binding: ListSectionBinding) : RecyclerView.ViewHolder(binding.root)

/** "discusspost" section. */
class DiscussPostViewHolder(val binding: SectionBinding) : RecyclerView.ViewHolder(binding.root)

/** "dynamic" section. */
class DynamicViewHolder(val binding: SectionBinding) : RecyclerView.ViewHolder(binding.root)

/** "ytstrip" section. */
class ShowDetailClickListener(val binding: SectionBinding) : RecyclerView.ViewHolder(binding.root)

/** Horizontal strips and the types that fall back to them. */
class HorizontalListViewHolder(val binding: RecyclerSectionBinding) : RecyclerView.ViewHolder(binding.root)

/** "ytgrid" section: a two-column grid, as app.home4.HomeTabViewHolder lays out "grid" and "smallgrid" sections. */
class YoutubeGridViewHolder(val binding: YoutubeGridBinding, val context: Context) : RecyclerView.ViewHolder(binding.root) {
    init {
        (binding.recycler as RecyclerView).setLayoutManager(GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false))
        (binding.recycler as RecyclerView).setItemAnimator(DefaultItemAnimator())
        val divider = ContextCompat.getDrawable(context, if (context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getBoolean("nightmode", false)) R.drawable.divider_line_horizontal_night else R.drawable.divider_line_horizontal)
        (binding.recycler as RecyclerView).addItemDecoration(GridDividerDecoration(divider, divider, 2))
    }
}

/** Rows whose section could not be read: an empty row. */
class ZoneViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view)

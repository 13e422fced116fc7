/*
 * Builds the home and zone dashboards as one vertical RecyclerView in which each row is a section
 * described by a HomeTabModel. getItemViewType turns a section's largeIconType and type into a
 * view type: a fixed negative code per layout, or the row's own position for grid sections.
 * onCreateViewHolder inflates the matching layout, looks up its required children and throws if
 * one is absent. onBindViewHolder then picks a branch by the holder's class and fills it with a
 * child adapter, with the heading, divider and view-all rules for that section. The discuss branch
 * also writes the section's post URL into a static field of the host screen, which that screen
 * reads later.
 */
package dashboard

import androidx.viewbinding.ViewBindings

import app.adapters.DiscussPostAdapter
import discuss.DiscussPresenter
import app.adapters.MixedListAdapter
import app.adapters.MultiViewAdapter
import analytics.view.MultiViewAdapter as AnalyticsAdapter
import banner.BannerSmallAdapter
import app.chat.HomeItemAdapter
import com.google.firebase.messaging.k_2
import comment.CommentRowBinding
import app.course.click.LiveCourseAdapter
import app.discuss.adapter.SwitchClickListener
import app.dashboard.PlaceholderAdapter
import app.dashboard.ViewAllClickListener
import app.dashboard.ZoneBannerAdapter
import app.dashboard.ZoneGridAdapter
import kotlin.Function1
import app.home.tab.HomeTabFragment
import app.leaderboard.ViewClickListener
import viewholder2.LinearItemHolder
import listbinding.ListSectionBinding
import recyclerbinding.RecyclerSectionBinding
import section.SectionBinding
import viewholder.BannerBigViewHolder
import viewholder.DiscussPostViewHolder
import viewholder.DynamicViewHolder
import app.home4.HomeTabViewHolder as GridViewHolder
import viewholder.HorizontalListViewHolder
import viewholder.IconsViewHolder
import viewholder.LargeIconsViewHolder
import viewholder.ListViewHolder
import viewholder.ShowDetailClickListener
import viewholder.YoutubeGridViewHolder
import viewholder.ZoneViewHolder
import youtube.YoutubeGridBinding
import app.zone.ZoneFragment

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.ui.component.search.SearchActivity

/**
 * homeTabs is read by index and each element is cast to HomeTabModel. zoneHeading and fragmentName
 * are passed through to the child adapters. fragment and activity decide which host receives the
 * discuss URL and which object serves as the DiscussPresenter. The click callbacks and listeners
 * created in binding are given this adapter itself.
 */
class HomeTabAdapter(val context: Context, val activity: Activity, val homeTabs: List<*>?, val zoneHeading: String, val fragmentName: String, val fragment: Fragment?, val listener: Function1<Any, Unit>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null or empty list gives 0 rows, so RecyclerView never calls the other overrides, and
     * their homeTabs!! is never reached through this path.
     */
    override fun getItemCount(): Int {
        return if (homeTabs != null && !homeTabs.isEmpty()) homeTabs.size else 0
    }

    /**
     * Grid sections use their position as the view type and every other layout uses a fixed
     * negative code, so the two ranges never overlap. Because each grid row has its own type,
     * RecyclerView only reuses a grid holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        try {

            // largeIconType "1" is checked before type and wins over it: a section with
            // largeIconType "1" and type "list" gets -6, so it becomes a LargeIconsViewHolder, not
            // a list.
            if ((homeTabs!![position] as HomeTabModel).largeIconType != null && !(homeTabs!![position] as HomeTabModel).largeIconType.isBlank() && (homeTabs!![position] as HomeTabModel).largeIconType.equals("1")) {
                return -6
            } else if ((homeTabs!![position] as HomeTabModel).type != null && !(homeTabs!![position] as HomeTabModel).type.isBlank()) {
                // Example: a "grid" section at position 3 returns 3, which falls to the final else
                // in onCreateViewHolder and becomes a GridViewHolder built with viewType 3. A
                // "ytgrid" section returns -7 and becomes a YoutubeGridViewHolder.
                when ((homeTabs!![position] as HomeTabModel).type) {
                    "bannerbig" -> return -2
                    // grid sections use their own position as view type
                    "smallgrid" -> return position
                    "ytstrip" -> return -11
                    "ytgrid" -> return -7
                    "grid" -> return position
                    "list" -> return -4
                    "icons" -> return -3
                    "discusspost" -> return -8
                    "dynamic" -> return -10
                }
            }
            // A blank type, or one not matched above such as "bannersmall", "edge" or
            // "upcomingedge", gets -1. That builds a HorizontalListViewHolder, whose bind branch
            // handles those three types and shows a placeholder for anything else.
            return -1
        } catch (e: Exception) {
            // Any failure while reading the row, for example an element that is not a
            // HomeTabModel, is logged and gives -5. That type builds a ZoneViewHolder, whose bind
            // branch sets nothing.
            e.printStackTrace()
        }

        return -5
    }

    /**
     * Dispatch is by the holder's class, not by view type. Each branch has its own try/catch, so
     * an error in one section is logged and leaves that row partly bound instead of ending the
     * bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        if (holder is BannerBigViewHolder) {
            try {
                // The banner pager gets callback code 0. A null item list leaves the holder
                // exactly as it was.
                val listItems = (homeTabs!![position] as HomeTabModel).itemList
                if (listItems != null) {
                    // The second argument of SectionItemClickCallback (0 to 9, 13, 18) tells the
                    // shared click handlers which section raised the event.
                    holder.autoScrollViewPager.setAdapter(ZoneBannerAdapter(context, listItems, zoneHeading, fragmentName, SectionItemClickCallback(this, 0)))

                    // With 0 or 1 banner the indicator is INVISIBLE, so it still takes its space.
                    // It is attached to the pager only when there are 2 or more banners.
                    if (listItems.size < 2) {
                        holder.indicator.visibility = View.INVISIBLE
                    } else {
                        holder.indicator.setViewPager(holder.autoScrollViewPager)
                        holder.indicator.visibility = View.VISIBLE
                    }

                    holder.autoScrollViewPager.setScrollFactor(5.0)
                    holder.autoScrollViewPager.startAutoScroll(3000)
                    holder.autoScrollViewPager.setInterval(3000)

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is IconsViewHolder) {
            try {
                // The first section on the screen hides its container and every later section
                // shows it. The same position-0 rule is applied to the divider of the list,
                // discuss, horizontal, grid and detail sections.
                if (position == 0) {
                    holder.container.visibility = View.GONE
                } else {
                    holder.container.visibility = View.VISIBLE
                }

                val itemData = (homeTabs!![position] as HomeTabModel).itemList
                if (itemData != null) {
                    // The false flag and code 6 separate this icons section from the large-icons
                    // branch, which passes true and code 7 to the same ZoneGridAdapter.
                    holder.viewPager.setAdapter(ZoneGridAdapter(context, itemData, zoneHeading, fragmentName, false, SectionItemClickCallback(this, 6)))

                    // Example: 5 icons leave the indicator INVISIBLE and 6 attach it to the pager
                    // and show it.
                    if (itemData.size <= 5) {
                        holder.indicator.visibility = View.INVISIBLE
                    } else {
                        holder.indicator.setViewPager(holder.viewPager)
                        holder.indicator.visibility = View.VISIBLE
                    }

                }

                //heading
                if ((homeTabs!![position] as HomeTabModel).heading != null && !(homeTabs!![position] as HomeTabModel).heading.isBlank()) {
                    // Reached only when the heading is non-null and non-blank. Otherwise the whole
                    // heading layout is GONE instead of showing empty text.
                    holder.headingLayout.visibility = View.VISIBLE
                    holder.getHeadingText().text = (homeTabs!![position] as HomeTabModel).heading
                } else {
                    holder.headingLayout.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is LargeIconsViewHolder) {
            // This branch matches the icons branch step for step. The only differences are the
            // true flag and callback code 7 passed to ZoneGridAdapter.
            try {
                if (position == 0) {
                    holder.container.visibility = View.GONE
                } else {
                    holder.container.visibility = View.VISIBLE
                }

                val itemData = (homeTabs!![position] as HomeTabModel).itemList
                if (itemData != null) {
                    holder.viewPager.setAdapter(ZoneGridAdapter(context, itemData, zoneHeading, fragmentName, true, SectionItemClickCallback(this, 7)))

                    if (itemData.size <= 5) {
                        holder.indicator.visibility = View.INVISIBLE
                    } else {
                        holder.indicator.setViewPager(holder.viewPager)
                        holder.indicator.visibility = View.VISIBLE
                    }

                }

                //heading
                if ((homeTabs!![position] as HomeTabModel).heading != null && !(homeTabs!![position] as HomeTabModel).heading.isBlank()) {
                    holder.headingLayout.visibility = View.VISIBLE
                    holder.getHeadingText().text = (homeTabs!![position] as HomeTabModel).heading
                } else {
                    holder.headingLayout.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is ListViewHolder  ) {
            try {
                // The title is written only when the heading is non-null. A null heading leaves
                // the text view as it was.
                if ((homeTabs!![position] as HomeTabModel).heading != null) {
                    (holder.binding.title as AppCompatTextView).text = (homeTabs!![position] as HomeTabModel).heading
                }

                if (position == 0) {
                    (holder.binding.divider as View).visibility = View.GONE
                } else {
                    (holder.binding.divider as View).visibility = View.VISIBLE
                }

                (holder.binding.recycler as RecyclerView).setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
                // The items are laid out vertically. The ViewAllClickListener attached after this
                // block gets this position and 0, while the grid branch passes 1.
                val data = (homeTabs!![position] as HomeTabModel).itemList

                if (data != null) {
                    // View all is shown only when viewall is non-zero and no larger than the item
                    // count. Example: viewall 4 with 6 items shows the link, passes 4 to
                    // MixedListAdapter and uses code 8. viewall 10 with 6 items hides it, passes 0
                    // and uses code 9.
                    if ((homeTabs!![position] as HomeTabModel).viewall != 0 && (homeTabs!![position] as HomeTabModel).viewall <= data.size ) {
                        (holder.binding.viewAll as AppCompatTextView).visibility = View.VISIBLE
                        (holder.binding.recycler as RecyclerView).setAdapter(MixedListAdapter(context, data, (homeTabs!![position] as HomeTabModel).viewall, zoneHeading, fragmentName, SectionItemClickCallback(this, 8)))
                    } else {
                        (holder.binding.viewAll as AppCompatTextView).visibility = View.GONE
                        (holder.binding.recycler as RecyclerView).setAdapter(MixedListAdapter(context, data, 0, zoneHeading, fragmentName, SectionItemClickCallback(this, 9)))
                    }

                }

                (holder.binding.viewAll as AppCompatTextView).setOnClickListener(ViewAllClickListener(this, position, 0))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is DiscussPostViewHolder) {
            // The heading goes into binding.third, binding.second is the posts RecyclerView, and
            // binding.fourth gets a ViewClickListener with code 18.
            try {
                if ((homeTabs!![position] as HomeTabModel).heading != null) {
                    (holder.binding.third as AppCompatTextView).text = (homeTabs!![position] as HomeTabModel).heading
                }

                if (position == 0) {
                    (holder.binding.first as View).visibility = View.GONE
                } else {
                    (holder.binding.first as View).visibility = View.VISIBLE
                }

                (holder.binding.second as RecyclerView).setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))

                (holder.binding.fourth as AppCompatTextView).setOnClickListener(ViewClickListener(this, 18))

                // The post URL is not used here. It is stored in a static field of the host, and
                // the host reads it outside this adapter, so the last discuss section bound
                // decides the stored value.
                val url = (homeTabs!![position] as HomeTabModel).discussPostUrl

                // Inside a fragment, the URL goes to HomeTabFragment.apiUrl or
                // ZoneFragment.zoneUrl depending on the fragment's class. Any other fragment class
                // stores nothing.
                if (fragment != null) {
                    if (fragment is HomeTabFragment) {
                        HomeTabFragment.apiUrl = url
                    } else if (fragment is ZoneFragment) {
                        ZoneFragment.zoneUrl = url
                    }
                }

                // With no fragment, only a SearchActivity host receives the URL.
                if (fragment == null) {
                    if (activity is SearchActivity)
                        SearchActivity.apiUrl = url
                }

                val data = (homeTabs!![position] as HomeTabModel).discussPosts
                // Both branches set the same DiscussPostAdapter and differ only in the visibility
                // of binding.fifth. The presenter is the fragment if there is one, else the
                // activity, and it must implement DiscussPresenter. The posts must be an
                // ArrayList<Post>. If either cast fails, the catch logs the error and no adapter
                // is set.
                if (data != null) {
                    // The view-all test here reads the size of the discuss posts being shown.
                    if ((homeTabs!![position] as HomeTabModel).viewall != 0
                            && !data.isEmpty() && (homeTabs!![position] as HomeTabModel).viewall <= data.size) {
                        (holder.binding.fifth as AppCompatTextView).visibility = View.VISIBLE
                        getUserDisplayName()
                        (holder.binding.second as RecyclerView).setAdapter(DiscussPostAdapter(activity, data as ArrayList<Post>, (fragment ?: activity) as DiscussPresenter, fragmentName))
                    } else {
                        (holder.binding.fifth as AppCompatTextView).visibility = View.GONE
                        getUserDisplayName()
                        (holder.binding.second as RecyclerView).setAdapter(DiscussPostAdapter(activity, data as ArrayList<Post>, (fragment ?: activity) as DiscussPresenter, fragmentName))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is HorizontalListViewHolder) {
            // This holder covers every section whose view type is -1. The sub-type chosen below
            // decides which adapter fills the vertical list.
            try {
                if (position == 0) {
                    (holder.binding.divider as View).visibility = View.GONE
                } else {
                    (holder.binding.divider as View).visibility = View.VISIBLE
                }

                (holder.binding.recycler as RecyclerView).setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))

                val type = (homeTabs!![position] as HomeTabModel).type

                // Each known type returns straight after setting its adapter, so only an unknown
                // type reaches the PlaceholderAdapter line after the when.
                when (type) {
                    "bannersmall" -> {
                        (holder.binding.recycler as RecyclerView).setAdapter(BannerSmallAdapter(context, homeTabs!![position] as HomeTabModel, zoneHeading, fragmentName, SectionItemClickCallback(this, 1)))

                        return
                    }
                    "edge" -> {
                        val liveCourseList = (homeTabs!![position] as HomeTabModel).liveClassList

                        // "edge" uses callback code 3 and "upcomingedge" uses code 2, with the
                        // same LiveCourseAdapter. A null list returns without setting any adapter.
                        if (liveCourseList != null) {
                            (holder.binding.recycler as RecyclerView).setAdapter(LiveCourseAdapter(context, liveCourseList, null, fragmentName, SectionItemClickCallback(this, 3)))
                        }

                        return
                    }
                    "upcomingedge" -> {
                        val liveCourseList2 = (homeTabs!![position] as HomeTabModel).liveClassList
                        if (liveCourseList2 != null) {
                            (holder.binding.recycler as RecyclerView).setAdapter(LiveCourseAdapter(context, liveCourseList2, null, fragmentName, SectionItemClickCallback(this, 2)))
                        }

                        return
                    }
                    else -> {

                    }
                }

                (holder.binding.recycler as RecyclerView).setAdapter(PlaceholderAdapter(context))

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is DynamicViewHolder) {
            // The dynamic section lays its items out horizontally. Its adapter is given the item
            // list even when that list is null.
            try {

                val homeTabItemDataList = (homeTabs!![position] as HomeTabModel).itemList

                val mLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                (holder.binding.second as RecyclerView).setLayoutManager(mLayoutManager)

                (holder.binding.second as RecyclerView).setAdapter(AnalyticsAdapter(context, fragmentName, homeTabItemDataList))

                // A non-empty heading fills binding.fifth and shows binding.third and
                // binding.fourth. An empty one clears the text and hides both. The heading's
                // length is read without a null check, so a null heading ends up in the catch.
                if ((homeTabs!![position] as HomeTabModel).heading.length > 0) {
                    (holder.binding.fifth as TextView).text = "" + (homeTabs!![position] as HomeTabModel).heading
                    (holder.binding.third as View).visibility = View.VISIBLE
                    (holder.binding.fourth as RelativeLayout).visibility = View.VISIBLE
                } else {
                    (holder.binding.fifth as TextView).text = ""
                    (holder.binding.third as View).visibility = View.GONE
                    (holder.binding.fourth as RelativeLayout).visibility = View.GONE
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is ZoneViewHolder) {

        } else if (holder is YoutubeGridViewHolder) {
            // The YouTube grid always hides its view-all link, whatever viewall holds.
            try {
                if (position == 0) {
                    (holder.binding.topDivider as View).visibility = View.GONE
                } else {
                    (holder.binding.topDivider as View).visibility = View.VISIBLE
                }

                // The heading container is shown only for a non-null, non-blank heading, as in the
                // icons branches.
                if ((homeTabs!![position] as HomeTabModel).heading != null && !(homeTabs!![position] as HomeTabModel).heading.isBlank()) {
                    (holder.binding.headingContainer as RelativeLayout).visibility = View.VISIBLE
                    (holder.binding.heading as AppCompatTextView).text = (homeTabs!![position] as HomeTabModel).heading
                } else {
                    (holder.binding.headingContainer as RelativeLayout).visibility = View.GONE
                }

                // Only the last row drops its bottom divider, as in the grid branch.
                if ((position == homeTabs!!.size - 1)) {
                    (holder.binding.bottomDivider as View).visibility = View.GONE
                } else {
                    (holder.binding.bottomDivider as View).visibility = View.VISIBLE
                }

                (holder.binding.viewAll as AppCompatTextView).visibility = View.GONE

                //grid content
                val gridList = (homeTabs!![position] as HomeTabModel).itemList

                // The grid adapter also gets the section's type, so the same adapter class can
                // serve different section types.
                if (gridList != null) {
                    (holder.binding.recycler as RecyclerView).setAdapter(AnalyticsAdapter(context, gridList, (homeTabs!![position] as HomeTabModel).type, zoneHeading, fragmentName))
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is LinearItemHolder) {

        } else if (holder is GridViewHolder) {
            // This branch serves grid and smallgrid sections, whose holder was built with the row
            // position as its view type.
            try {
                if (position == 0) {
                    (holder.binding.topDivider as View).visibility = View.GONE
                } else {
                    (holder.binding.topDivider as View).visibility = View.VISIBLE
                }

                // Unlike the YouTube grid, a null heading leaves the previous text and the heading
                // container is not hidden.
                if ((homeTabs!![position] as HomeTabModel).heading != null) {
                    (holder.binding.heading as AppCompatTextView).text = (homeTabs!![position] as HomeTabModel).heading
                }

                // Example: with 4 sections, only the one at position 3 hides its bottom divider.
                if ((position == homeTabs!!.size - 1)) {
                    (holder.binding.bottomDivider as View).visibility = View.GONE
                } else {
                    (holder.binding.bottomDivider as View).visibility = View.VISIBLE
                }

                //grid content
                val gridList = (homeTabs!![position] as HomeTabModel).itemList

                if (gridList != null) {

                    // Same view-all rule as the list branch. Example: viewall 6 with 8 items shows
                    // the link and passes 6 with code 4. viewall 0 hides it and passes 0 with code
                    // 5. The item list must be castable to MutableList<Any?>.
                    if ((homeTabs!![position] as HomeTabModel).viewall != 0 && (homeTabs!![position] as HomeTabModel).viewall <= gridList.size) {
                        (holder.binding.viewAll as AppCompatTextView).visibility = View.VISIBLE
                        (holder.binding.recycler as RecyclerView).setAdapter(MultiViewAdapter(context, gridList as MutableList<Any?>, (homeTabs!![position] as HomeTabModel).type, (homeTabs!![position] as HomeTabModel).viewall, zoneHeading, fragmentName, SectionItemClickCallback(this, 4)))
                    } else {
                        (holder.binding.viewAll as AppCompatTextView).visibility = View.GONE
                        (holder.binding.recycler as RecyclerView).setAdapter(MultiViewAdapter(context, gridList as MutableList<Any?>, (homeTabs!![position] as HomeTabModel).type, 0, zoneHeading, fragmentName, SectionItemClickCallback(this, 5)))
                    }
                }

                (holder.binding.viewAll as AppCompatTextView).setOnClickListener(ViewAllClickListener(this, position, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is ShowDetailClickListener) {
            // Holders of this class come from view type -11, which getItemViewType gives to
            // "ytstrip" sections.
            try {
                if (position == 0) {
                    (holder.binding.first as View).visibility = View.GONE
                } else {
                    (holder.binding.first as View).visibility = View.VISIBLE
                }

                // A non-empty heading is shown in binding.fifth. An empty one hides binding.fifth
                // and clears it.
                if ((homeTabs!![position] as HomeTabModel).heading.length > 0) {
                    (holder.binding.fifth as AppCompatTextView).text = (homeTabs!![position] as HomeTabModel).heading
                    (holder.binding.fifth as AppCompatTextView).visibility = View.VISIBLE
                } else {
                    (holder.binding.fifth as AppCompatTextView).text = ""
                    (holder.binding.fifth as AppCompatTextView).visibility = View.GONE
                }

                val homeTabItemDataList = (homeTabs!![position] as HomeTabModel).itemList

                // Nothing below runs for a null item list, so the background, layout manager,
                // adapter and switch listener keep whatever they had before.
                if (homeTabItemDataList != null) {
                    // binding.fourth shows only when there are at least 2 items, and is INVISIBLE,
                    // still taking space, when there is 0 or 1. It gets a SwitchClickListener
                    // holding the item list, this position and code 13.
                    if (homeTabItemDataList.size > 1) {
                        (holder.binding.fourth as AppCompatTextView).visibility = View.VISIBLE
                    } else {
                        (holder.binding.fourth as AppCompatTextView).visibility = View.INVISIBLE
                    }

                    (holder.binding.second as RelativeLayout).setBackgroundColor(context.getResources().getColor(2131099892))

                    // The items run horizontally in binding.third.
                    val mLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                    (holder.binding.third as RecyclerView).setLayoutManager(mLayoutManager)
                    (holder.binding.third as RecyclerView).setAdapter(HomeItemAdapter(context, homeTabItemDataList, 2))
                    (holder.binding.fourth as AppCompatTextView).setOnClickListener(SwitchClickListener(homeTabItemDataList, this, position, 13))
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Each view type inflates its own layout. Most branches then fetch every required child with
     * ViewBindings.findChildViewById and build a binding object from them. Negative types are
     * matched one by one, and every other value, meaning a grid position, falls to the final else.
     * When a required child is absent, the branch throws a NullPointerException naming that
     * child's resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == -11) {
            // Inflating with a null parent means the layout's root attributes are not turned into
            // LayoutParams. The icon and banner types pass parent instead.
            val view = LayoutInflater.from(context).inflate(2131558998, null, false)
            // missingId is set to the id about to be looked up before each lookup. Whichever
            // lookup first returns null is therefore the id named in the exception.
            var missingId = 2131363145
            val divider = ViewBindings.findChildViewById<View>(view, 2131363145)
            if (divider != null) {
                missingId = 2131363715
                val container = ViewBindings.findChildViewById<View>(view, 2131363715) as RelativeLayout?
                if (container != null) {
                    missingId = 2131363804
                    val recycler = ViewBindings.findChildViewById<View>(view, 2131363804) as RecyclerView?
                    if (recycler != null) {
                        missingId = 2131364394
                        val viewAll = ViewBindings.findChildViewById<View>(view, 2131364394) as AppCompatTextView?
                        if (viewAll != null) {
                            missingId = 2131364445
                            val heading = ViewBindings.findChildViewById<View>(view, 2131364445) as AppCompatTextView?
                            if (heading != null) {
                                // The holder for view type -11 is of class
                                // ShowDetailClickListener, built on a SectionBinding of the five
                                // children found above.
                                return ShowDetailClickListener(SectionBinding(view as RelativeLayout, divider, container, recycler, viewAll, heading, 14))
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else if (viewType == -10) {
            val view = LayoutInflater.from(context).inflate(2131558682, null, false)
            // missingId starts as the id of the final lookup. If every earlier child exists and
            // only that one is absent, the throw already names it. Each earlier failure sets its
            // own id in its else branch.
            var missingId = 2131364463
            val divider = ViewBindings.findChildViewById<View>(view, 2131363145)
            if (divider != null) {
                val recycler = ViewBindings.findChildViewById<View>(view, 2131363759) as RecyclerView?
                if (recycler != null) {
                    val headingDivider = ViewBindings.findChildViewById<View>(view, 2131364129)
                    if (headingDivider != null) {
                        val headingContainer = ViewBindings.findChildViewById<View>(view, 2131364131) as RelativeLayout?
                        if (headingContainer != null) {
                            val headingText = ViewBindings.findChildViewById<View>(view, 2131364288) as TextView?
                            if (headingText != null) {
                                // This last child is only checked for presence and is not passed
                                // to the binding.
                                if ((ViewBindings.findChildViewById<View>(view, 2131364463) as TextView?) != null) {
                                    return DynamicViewHolder(SectionBinding(view as RelativeLayout, divider, recycler, headingDivider, headingContainer, headingText, 5))
                                }
                            } else {
                                missingId = 2131364288
                            }
                        } else {
                            missingId = 2131364131
                        }
                    } else {
                        missingId = 2131364129
                    }
                } else {
                    missingId = 2131363759
                }
            } else {
                missingId = 2131363145
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else if (viewType == -9) {
            return LinearItemHolder(k_2.I(LayoutInflater.from(context)))
        } else if (viewType == -8) {
            val view = LayoutInflater.from(context).inflate(2131558912, null, false)
            // Same pattern as view type -10. The initial id is the last lookup, so it is reported
            // when only that child is absent.
            var missingId = 2131364463
            val divider = ViewBindings.findChildViewById<View>(view, 2131363145)
            if (divider != null) {
                val recycler = ViewBindings.findChildViewById<View>(view, 2131363759) as RecyclerView?
                if (recycler != null) {
                    val title = ViewBindings.findChildViewById<View>(view, 2131364288) as AppCompatTextView?
                    if (title != null) {
                        val viewAll = ViewBindings.findChildViewById<View>(view, 2131364399) as AppCompatTextView?
                        if (viewAll != null) {
                            val viewAllDiscuss = ViewBindings.findChildViewById<View>(view, 2131364463) as AppCompatTextView?
                            if (viewAllDiscuss != null) {
                                return DiscussPostViewHolder(SectionBinding(view as RelativeLayout, divider, recycler, title, viewAll, viewAllDiscuss, 8))
                            }
                        } else {
                            missingId = 2131364399
                        }
                    } else {
                        missingId = 2131364288
                    }
                } else {
                    missingId = 2131363759
                }
            } else {
                missingId = 2131363145
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else if (viewType == -7) {
            val view = LayoutInflater.from(context).inflate(2131558900, null, false)
            // missingId is assigned exactly once on each failing path, which satisfies Kotlin's
            // definite assignment for a val before the throw.
            val missingId: Int
            val bottomDivider = ViewBindings.findChildViewById<View>(view, 2131362511)
            if (bottomDivider != null) {
                val divider = ViewBindings.findChildViewById<View>(view, 2131363145)
                if (divider != null) {
                    val headingContainer = ViewBindings.findChildViewById<View>(view, 2131363692) as RelativeLayout?
                    if (headingContainer != null) {
                        val recycler = ViewBindings.findChildViewById<View>(view, 2131363759) as RecyclerView?
                        if (recycler != null) {
                            val heading = ViewBindings.findChildViewById<View>(view, 2131364288) as AppCompatTextView?
                            if (heading != null) {
                                val viewAll = ViewBindings.findChildViewById<View>(view, 2131364463) as AppCompatTextView?
                                if (viewAll != null) {
                                    val spacer = ViewBindings.findChildViewById<View>(view, 2131364565)
                                    if (spacer != null) {
                                        val endSpacer = ViewBindings.findChildViewById<View>(view, 2131364566)
                                        if (endSpacer != null) {
                                            val binding = YoutubeGridBinding(view as RelativeLayout, bottomDivider, divider, headingContainer, recycler, heading, viewAll, spacer, endSpacer)
                                            // The holder is given the application context, not the
                                            // adapter's context.
                                            return YoutubeGridViewHolder(binding, context.applicationContext)
                                        }
                                        missingId = 2131364566
                                    } else {
                                        missingId = 2131364565
                                    }
                                } else {
                                    missingId = 2131364463
                                }
                            } else {
                                missingId = 2131364288
                            }
                        } else {
                            missingId = 2131363759
                        }
                    } else {
                        missingId = 2131363692
                    }
                } else {
                    missingId = 2131363145
                }
            } else {
                missingId = 2131362511
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else if (viewType == -5) {
            val view = LayoutInflater.from(context).inflate(2131558864, null, false)
            // If inflation gives no view, the exception carries the message "rootView".
            if (view == null) {
                throw NullPointerException("rootView")
            }
            // The cast requires the root of this layout to be a ConstraintLayout.
            return ZoneViewHolder(view as ConstraintLayout)
        } else if (viewType == -6) {
            // The large-icon, icon and banner types inflate against parent without attaching, and
            // their holders find their own children.
            val view = LayoutInflater.from(context).inflate(2131558896, parent, false)
            return LargeIconsViewHolder(view!!)

        } else if (viewType == -4) {
            val view = LayoutInflater.from(context).inflate(2131558898, null, false)
            // The initial id is the last lookup, so it is reported when only the view-all child is
            // missing.
            var missingId = 2131364463
            val divider = ViewBindings.findChildViewById<View>(view, 2131363145)
            if (divider != null) {
                val recycler = ViewBindings.findChildViewById<View>(view, 2131363759) as RecyclerView?
                if (recycler != null) {
                    val title = ViewBindings.findChildViewById<View>(view, 2131364288) as AppCompatTextView?
                    if (title != null) {
                        val viewAll = ViewBindings.findChildViewById<View>(view, 2131364463) as AppCompatTextView?
                        if (viewAll != null) {
                            return ListViewHolder(ListSectionBinding(view as RelativeLayout, divider, recycler, title, viewAll, 17))
                        }
                    } else {
                        missingId = 2131364288
                    }
                } else {
                    missingId = 2131363759
                }
            } else {
                missingId = 2131363145
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else if (viewType == -3) {
            val view = LayoutInflater.from(context).inflate(2131558895, parent, false)
            return IconsViewHolder(view!!)
        } else if (viewType == -2) {
            val view = LayoutInflater.from(context).inflate(2131558905, parent, false)
            return BannerBigViewHolder(view!!)
        } else if (viewType == -1) {
            val view = LayoutInflater.from(context).inflate(2131558913, null, false)
            // Only two children are needed here, each recorded in missingId just before its
            // lookup.
            var missingId = 2131363145
            val divider = ViewBindings.findChildViewById<View>(view, 2131363145)
            if (divider != null) {
                missingId = 2131363754
                val recycler = ViewBindings.findChildViewById<View>(view, 2131363754) as RecyclerView?
                if (recycler != null) {
                    return HorizontalListViewHolder(RecyclerSectionBinding(view as RelativeLayout, divider, recycler, 19))
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        } else {
            // grid sections arrive here with their position as view type
            val view = LayoutInflater.from(context).inflate(2131558897, null, false)
            // Any non-negative viewType reaches this else: grid and smallgrid rows, whose view
            // type is their position.
            val missingId: Int
            val bottomDivider = ViewBindings.findChildViewById<View>(view, 2131362511)
            if (bottomDivider != null) {
                val divider = ViewBindings.findChildViewById<View>(view, 2131363145)
                if (divider != null) {
                    // The heading container must exist, but it is not passed to CommentRowBinding.
                    if ((ViewBindings.findChildViewById<View>(view, 2131363692) as RelativeLayout?) != null) {
                        val recycler = ViewBindings.findChildViewById<View>(view, 2131363759) as RecyclerView?
                        if (recycler != null) {
                            val heading = ViewBindings.findChildViewById<View>(view, 2131364288) as AppCompatTextView?
                            if (heading != null) {
                                val viewAll = ViewBindings.findChildViewById<View>(view, 2131364463) as AppCompatTextView?
                                if (viewAll != null) {
                                    val spacer = ViewBindings.findChildViewById<View>(view, 2131364565)
                                    if (spacer != null) {
                                        val endSpacer = ViewBindings.findChildViewById<View>(view, 2131364566)
                                        if (endSpacer != null) {
                                            val binding = CommentRowBinding(view as RelativeLayout, bottomDivider, divider, recycler, heading, viewAll, spacer, endSpacer, 5)
                                            // GridViewHolder is given viewType, which here is the
                                            // row position, together with the whole section list,
                                            // so it can find its own section.
                                            return GridViewHolder(binding, viewType, homeTabs, context.applicationContext)
                                        }
                                        missingId = 2131364566
                                    } else {
                                        missingId = 2131364565
                                    }
                                } else {
                                    missingId = 2131364463
                                }
                            } else {
                                missingId = 2131364288
                            }
                        } else {
                            missingId = 2131363759
                        }
                    } else {
                        missingId = 2131363692
                    }
                } else {
                    missingId = 2131363145
                }
            } else {
                missingId = 2131362511
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        }

    }

    /**
     * Returns a display name read from the "LoginPref" preferences. It uses the stored name first,
     * then the part of the stored email before its first "@", then the text "My Comment".
     */
    fun getUserDisplayName(): String {
        val prefs = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        // A missing key returns the "" default, so the !! holds for an absent entry.
        var name: String = prefs.getString("name", "")!!
        if (name.isBlank()) {
            // This runs only when the name is blank. An email without "@" is returned whole.
            name = prefs.getString("email", "")!!
            if (name.contains("@")) {
                // split("@")[0] keeps the text before the first "@". Example: an email whose local
                // part is abc gives "abc". One starting with "@" gives "" and so falls through to
                // "My Comment".
                name = name.split("@")[0]
            }
        }

        // This catches both a blank name with a blank email and an email whose local part is
        // empty.
        if (name == null || name.isBlank()) {
            name = "My Comment"
        }
        return name
    }

}

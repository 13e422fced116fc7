/*
 * Renders a vertical list of tab blocks, choosing one of six row layouts from each block's type
 * string. Each layout nests its own list or pager: IglTabContentAdapter lists (vertical or
 * horizontal), a snapping carousel with an indicator, or a ViewPager2 whose tabs a
 * TabLayoutMediator builds. Nested adapters get a CallbackHolder wrapping this adapter, with a
 * code per layout, so taps in nested rows reach this adapter's listener. Binding replaces the
 * nested adapter, snap helper and mediator on recycled holders so old state does not stay
 * attached.
 */
package app.solrilin

import android.view.ViewGroup
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter2.SimpleViewHolder
import app.binding.RecyclerTitleBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.core2.TaggedHolder
import bindings.DataSourceFactory
import app.scheduling.FourViewBinding
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.ui.events.TabConfigurationStrategy
import app.solrilin.CarouselBlockBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.k_2
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglTabBlocksModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import me.relex.circleindicator.CircleIndicator2

class IglTabsAdapter constructor(
    val context: Context,
    activity: FragmentActivity,
    itemsList: MutableList<IglTabBlocksModel>,
    val listener: Function1<Any?, Unit>
):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Stored as a plain Activity and later cast back to FragmentActivity when a tab pager adapter
     * is built.
     */
    val activity: Activity? = activity
    val items: MutableList<IglTabBlocksModel>? = itemsList

    override fun getItemCount(): Int {
        // A null or empty list gives zero rows, so the other methods are only called for an index
        // that exists.
        return if (!items.isNullOrEmpty()) items!!.size  else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Several type strings share a layout: "videocarousel", "classcarousel" and "videoquotes"
        // all give 2, a titled horizontal list. Any unknown type gives 0, the fallback layout.
        return when (items!![position].type) {
            "imagecarousel" -> 3
            "videocarousel" -> 2
            "bubbledtext" -> 4
            "simplesummary" -> 5
            "classcarousel" -> 2
            "videoquotes" -> 2
            "quotes", "listdownloadable", "faq", "listdisplay", "clickablelist" -> 1
            else -> 0
        }

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // View type 1 ("quotes", "listdownloadable", "faq", "listdisplay", "clickablelist") gets a
        // vertical nested list with adapter mode 1. The adapter is cleared first, so a recycled
        // holder whose new block has no items shows an empty list instead of the previous block's
        // rows.
        if (holder is BadgeViewHolder) {
            try {
                // An empty title clears whatever text the recycled holder showed before.
                if (items!![position].title.length > 0) {
                    (holder.item.Q as AppCompatTextView).setText(items!![position].title)
                } else {
                    (holder.item.Q as AppCompatTextView).setText("")
                }
                (holder.item.P as RecyclerView).isNestedScrollingEnabled = false
                (holder.item.P as RecyclerView).layoutManager = LinearLayoutManager(context)
                (holder.item.P as RecyclerView).adapter = null
                // FAQ blocks read faqItems rather than contentItems and pass callback code 0,
                // unlike the other list types in this branch, which pass code 1.
                if (items!![position].type == "faq") {
                    (holder.item.O as View).visibility = View.VISIBLE

                    // If content or its item list is null, no nested adapter is set and the
                    // nested list stays empty.
                    if (items!![position].content != null ){
                        // A null faqItems list leaves the nested list empty; the adapter was
                        // already cleared above.
                        if (items!![position].content!!.faqItems != null){
                            (holder.item.P as RecyclerView).adapter =
                                IglTabContentAdapter(
                                    context, items!![position].content!!.faqItems,
                                    items!![position].type,CallbackHolder(this@IglTabsAdapter,0),1
                                )
                        }

                    }

                } else if (items!![position].type == "listdisplay" || items!![position].type == "listdownloadable") {
                    (holder.item.O as View).visibility = View.VISIBLE

                    // "listdisplay" and "listdownloadable" show the same view as FAQ but read
                    // contentItems.
                    if (items!![position].content != null ) {
                        if (items!![position].content!!.contentItems != null){
                            (holder.item.P as RecyclerView).adapter =
                                IglTabContentAdapter(
                                    context, items!![position].content!!.contentItems,
                                    items!![position].type,CallbackHolder(this@IglTabsAdapter,1),1
                                )
                        }

                    }


                }  else {
                    (holder.item.O as View).visibility = View.GONE
                    // This branch covers "quotes" and "clickablelist", which hide that view and
                    // otherwise bind like the list types.
                    if (items!![position].content != null ){
                        if (items!![position].content!!.contentItems != null){
                            (holder.item.P as RecyclerView).adapter =
                                IglTabContentAdapter(
                                    context, items!![position].content!!.contentItems,
                                    items!![position].type,CallbackHolder(this@IglTabsAdapter,1),1
                                )
                        }

                    }
                }
            } catch (e: Exception) {
                // Any failure is only printed, so the row may be left part-bound, with the title
                // set but no nested list.
                e.printStackTrace()
            }
        }  else if (holder is FooterViewHolder){
            // View type 2 gets a horizontal nested list with adapter mode 0 and callback code 2;
            // the layout manager is rebuilt on each bind.
            try {
                holder.item.titleText.text = items!![position].title
                holder.item.recyclerView.isNestedScrollingEnabled = false
                holder.item.recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
                if (items!![position].content != null ){
                    if (items!![position].content!!.contentItems != null){
                        holder.item.recyclerView.adapter =
                            IglTabContentAdapter(
                                context, items!![position].content!!.contentItems,
                                items!![position].type,CallbackHolder(this@IglTabsAdapter,2),0
                            )
                    }

                }
            } catch (e: Exception){
                e.printStackTrace()
            }

        } else if (holder is AvatarViewHolder){
            // View type 3 ("imagecarousel") is a horizontal list that snaps one page at a time,
            // with an indicator that follows the page.
            try {
                holder.item.quaternary.text = items!![position].title
                // A fresh snap helper is made on each bind, and the one already attached is
                // removed before the new one is added below.
                var pagerSnapHelper: SnapHelper = PagerSnapHelper()
                holder.item.tertiary!!.isNestedScrollingEnabled = false
                holder.item.tertiary!!.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
                if (items!![position].content != null ){
                    if (items!![position].content!!.contentItems != null){
                        holder.item.tertiary.adapter =
                            IglTabContentAdapter(
                                context, items!![position].content!!.contentItems, items!![position].type,
                                CallbackHolder(this@IglTabsAdapter,3),0
                            )
                    }

                }
                (holder.item.tertiary.onFlingListener as? SnapHelper)?.attachToRecyclerView(null)
                // A SnapHelper attaches by setting itself as the list's OnFlingListener, and
                // attaching while another one is set throws an IllegalStateException. The earlier
                // detach frees that slot, and the same check also finds the old helper.
                pagerSnapHelper.attachToRecyclerView(holder.item.tertiary)
                // The indicator is given the same snap helper, so its selected dot follows the
                // page the helper settles on.
                holder.item.secondary.attachToRecyclerView(holder.item.tertiary,pagerSnapHelper)
            } catch (e: Exception){
                e.printStackTrace()
            }


        } else if (holder is DividerViewHolder){
            // View type 4 ("bubbledtext") shows a ViewPager2 with a TabLayout built from the
            // block's contentItems.
            try {
                holder.item.titleText.text = items!![position].title
                if (items!![position].content != null ) {
                    if (items!![position].content!!.contentItems != null) {
                        // Each bind of this layout overwrites the shared LargeDataHandler value,
                        // so it holds the items of the block most recently bound here.
                        LargeDataHandler.getInstance()
                            ?.iglTabbedItemData = items!![position].content!!.contentItems

                        // A new pager adapter is built on every bind, and the cast needs the
                        // activity passed to the constructor to still be a FragmentActivity.
                        var iglTabsViewPagerAdapter: LiveCourseTabsPagerAdapter = LiveCourseTabsPagerAdapter(activity as FragmentActivity)
                        iglTabsViewPagerAdapter.items = items!![position].content!!.contentItems
                        holder.item.viewPager.adapter = iglTabsViewPagerAdapter
                        (holder.item.tabLayout.getTag(R.id.tabLayout) as? TabLayoutMediator)?.detach()
                        // The mediator from the last bind, kept in the TabLayout's tag, is
                        // detached first so two mediators never drive the same tabs. The false
                        // argument is TabLayoutMediator's autoRefresh flag, so tabs are built once
                        // at attach and are not rebuilt when the pager adapter's data changes.
                        val mediator = TabLayoutMediator(
                            holder.item.tabLayout, holder.item.viewPager, false,
                            TabConfigurationStrategy(4, items!![position].content!!.contentItems)
                        )
                        mediator.attach()
                        // Keeping the mediator in the tag under R.id.tabLayout lets the next bind
                        // of this recycled holder find and detach it.
                        holder.item.tabLayout.setTag(R.id.tabLayout, mediator)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is ProgressViewHolder){
            // View type 5 ("simplesummary") gets a vertical nested list with adapter mode 1 and
            // callback code 4.
            try {
                holder.item.recyclerView.isNestedScrollingEnabled = false
                holder.item.recyclerView.layoutManager = LinearLayoutManager(context)
                if (items!![position].content != null ){
                    if (items!![position].content!!.contentItems != null){
                        holder.item.recyclerView.adapter =
                            IglTabContentAdapter(
                                context, items!![position].content!!.contentItems,
                                items!![position].type,CallbackHolder(this@IglTabsAdapter,4),1
                            )
                    }

                }

            } catch (e: java.lang.Exception){
                // As in the other branches, a failure is printed and the row is left as far as it
                // got.
                e.printStackTrace()
            }
        }
    }

    /**
     * Each view type has its own holder class, and onBindViewHolder tells them apart by class, so
     * a new view type needs both a holder here and a matching branch there.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 1){
            // Type 1 builds its holder from the root view that k_2.J returns.
            val binding = k_2.J(inflater)
            BadgeViewHolder(binding.N as RelativeLayout).also { it.item = binding }
        } else if (viewType == 2){
            val binding =  RecyclerTitleBinding.inflate(inflater)
            FooterViewHolder(binding.root).also { it.item = binding }
        }  else if (viewType == 3){
            // Inflating with a null parent means the root's layout_ attributes in the XML are not
            // turned into LayoutParams. Each required child is then looked up, and a missing one
            // throws a NullPointerException naming its resource, so a layout mismatch fails while
            // the holder is created, not later during bind.
            val root = inflater.inflate(R.layout.badge_layout, null, false);
            var secondary_: CircleIndicator2 = (ViewBindings.findChildViewById<View>(root, R.id.badgesIndicator) as CircleIndicator2?)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.badgesIndicator));
            var parent_: RecyclerView = (ViewBindings.findChildViewById<View>(root, R.id.horizontalBadges) as RecyclerView?)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.horizontalBadges));
            var quaternary_: AppCompatTextView = (ViewBindings.findChildViewById<View>(root, R.id.badges) as AppCompatTextView?)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.badges));

            // The found indicator, list and text view are wrapped with the root so binding reaches
            // them as secondary, tertiary and quaternary.
            val binding = CarouselBlockBinding(root as RelativeLayout, secondary_, parent_, quaternary_,13);


            AvatarViewHolder(root as RelativeLayout).also { it.item = binding }
        } else if (viewType == 4){
            val root = inflater.inflate(R.layout.impersonal, null, false);
            // loadingView and noDataView are only checked for presence and are not kept in the
            // binding.
            var primary_: TabLayout = (ViewBindings.findChildViewById<View>(root, R.id.tabLayout) as TabLayout?)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tabLayout));
            (ViewBindings.findChildViewById<View>(root, R.id.loadingView) as RelativeLayout?)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.loadingView));
            (ViewBindings.findChildViewById<View>(root, R.id.noDataView) as RelativeLayout?)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.noDataView));
            var secondary_: AppCompatTextView = (ViewBindings.findChildViewById<View>(root, R.id.titleText) as AppCompatTextView?)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.titleText));
            var secondaryImageView_: ViewPager2 = (ViewBindings.findChildViewById<View>(root, R.id.viewPager) as ViewPager2?)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.viewPager));

            // The binding keeps the TabLayout, title and ViewPager2 that the type 4 bind uses.
            val binding = FourViewBinding(root as RelativeLayout, primary_, secondary_, secondaryImageView_,14);
            DividerViewHolder(root as RelativeLayout).also { it.item = binding }
        } else if (viewType == 5) {
            // Type 5 uses a layout variant whose only required child is the horizontalBadges list,
            // which the bind sets up as a vertical list.
            val root = inflater.inflate(R.layout.badge_layout_no_label, null, false);
            var primary_: RecyclerView = (ViewBindings.findChildViewById<View>(root, R.id.horizontalBadges) as RecyclerView?)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.horizontalBadges));
            val binding = DataSourceFactory(root as RelativeLayout, 8, primary_);
            ProgressViewHolder(root as RelativeLayout).also { it.item = binding }
        } else {
            // View type 0 and any other code fall back to this layout.
            val binding = TaggedHolder.inflate(inflater)
            SimpleViewHolder(binding.target as ConstraintLayout)
        }
    }
}

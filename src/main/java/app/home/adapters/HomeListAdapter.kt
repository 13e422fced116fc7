/*
 * Drives four different RecyclerView lists, chosen by which constructor built the adapter: tab
 * labels, subject topic items, course cards, and image-and-text rows. Each constructor stores its
 * arguments in the untyped fields data, extra and source in its own order and fixes kind.
 * getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder all branch on kind first
 * and cast those fields back to what that constructor stored, so the same field holds a different
 * thing in each branch. For topic items, getItemViewType maps each item's type string to a view
 * type, onCreateViewHolder builds a matching bound holder, and bindTopicItem fills it according to
 * the holder's class. Images load through Glide, with placeholders picked by a night-mode flag in
 * shared preferences and the source picked by whether the string starts with "ic_".
 */
package app.home.adapters

import androidx.viewbinding.ViewBindings

import app.adapter.AnalyticsAdapter
import app.adapter.ClickDispatcher
import app.category.CourseHolder
import comment.CommentRowBinding
import app.adapter2.SimpleViewHolder
import androidx.core.text.HtmlCompat
import databinding.SimpleTopicRowBinding
import app.config.Constants
import app.core2.TaggedHolder
import databinding.EightViewBinding
import app.discuss.adapter.ContentAdapter
import app.solrilin.ActionViewHolder
import app.solrilin.ContactViewHolder
import app.solrilin.ItemClickAction
import app.solrilin.TextViewHolder
import imagetext.ImageTextHolder
import listener.RecyclerItemListener
import android.view.ViewGroup
import app.skill.CourseClickListener
import databinding.HomeCardRowBinding
import app.topics.TopicList

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTopicItems
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectVideoTopicItemQualifiers
import `in`.quaralix.prep.data.dto.home.CoursesModel

/**
 * Every field is fixed by the constructor except selectedPosition. Any code added here must check
 * kind before casting data, extra or source, because a cast that is right for one kind throws
 * ClassCastException for another.
 */
class HomeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: detail tabs, 1: subject topic items, 2: courses, 3: image and text rows
    @JvmField
    val kind: Int
    /**
     * Holds the labels array for kind 0, the Context for kinds 1 and 3, and the course list for
     * kind 2.
     */
    @JvmField
    val data: Any
    /**
     * Holds the FloatArray for kind 0, the topic item list for kind 1, the Context for kind 2, and
     * the ContentAdapter for kind 3.
     */
    @JvmField
    val extra: Any
    /**
     * Holds the fragment for kind 0, the TopicList for kind 1, the RecyclerItemListener for kind
     * 2, and the row list for kind 3. It is the only nullable one of the three.
     */
    @JvmField
    val source: Any?
    @JvmField
    var selectedPosition: Int = 0


    /**
     * Builds the kind 3 list. Each element of rows is itself a list; binding reads index 0 as the
     * heading text, index 1 as the image string and index 2 as the second text.
     */
    constructor(mContext: Context, itemClickListener: ContentAdapter, selectedPosition: Int, rows: ArrayList<*>?) : super() {
        this.kind = 3
        this.data = mContext
        this.extra = itemClickListener
        this.selectedPosition = selectedPosition
        this.source = rows
    }

    /**
     * Builds the kind 2 list. A selectedPosition of -1 means no row has been picked yet, so each
     * course's own selected field decides which cards are highlighted.
     */
    constructor(courseList: List<*>, context: Context, recyclerItemListener: RecyclerItemListener) : super() {
        this.kind = 2
        this.data = courseList
        this.extra = context
        this.source = recyclerItemListener
        this.selectedPosition = -1
    }

    /**
     * Builds the kind 1 list. The context goes to data and the items go to extra, the reverse of
     * the course constructor's order.
     */
    constructor(context: Context, itemsList: List<*>, selectedPosition: Int, topicList: TopicList?) : super() {
        this.kind = 1
        this.data = context
        this.extra = itemsList
        this.selectedPosition = selectedPosition
        this.source = topicList
    }

    /**
     * Builds the kind 0 list. selectedPosition is not set here, so it keeps its initial value of 0
     * and the first tab starts out selected.
     */
    constructor(fragment: ContentFragment, info: Array<String>, traffic: FloatArray) : super() {
        this.kind = 0
        this.source = fragment
        this.data = info
        this.extra = traffic
    }

    companion object {
        /**
         * Returns plain text. On API 24 and up it uses HtmlCompat in legacy mode, and below that
         * the one-argument Html.fromHtml. Calling toString drops all spans, so markup like bold or
         * links is lost and only the characters remain.
         */
        @JvmStatic
        fun htmlToText(html: String): String {
            return when {
                Build.VERSION.SDK_INT >= 24 -> HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                else -> Html.fromHtml(html).toString()
            }
        }
    }

    /**
     * The row count comes from a different field for each kind, matching where that kind's
     * constructor put its list.
     */
    override fun getItemCount(): Int {
        when (kind) {
            // One row per label. data is never null for this kind, so there is no empty check.
            0 -> return (data as Array<*>).size

            1 -> {
                // five placeholder rows while the list is empty
                val keyList = (extra as List<*>?)
                // A null or empty list still reports 5 rows. getItemViewType then finds no item at
                // those positions and returns 0, so all five get the fallback holder.
                return if (keyList.isNullOrEmpty())
                    5
                else
                    keyList.size
            }

            2 -> {
                // A null or empty course list gives 0 rows, so nothing is bound and nothing can be
                // clicked.
                val keyList = (data as List<*>?)
                return if (keyList.isNullOrEmpty())
                    0
                else
                    keyList.size
            }

            else -> {
                // Counts the outer rows only; the length of each inner list is not checked here
                // but when the row is bound.
                val keyList = (source as ArrayList<*>?)
                return if (keyList.isNullOrEmpty())
                    0
                else
                    keyList.size
            }
        }
    }

    /**
     * Only kind 1 mixes layouts. Every other kind returns the default type, so onCreateViewHolder
     * ignores viewType for them.
     */
    override fun getItemViewType(position: Int): Int {
        when (kind) {
            1 -> {
                // getOrNull returns null past the end of the list, so the five placeholder
                // positions of an empty list get type 0 instead of throwing
                // IndexOutOfBoundsException.
                val item = (extra as List<*>).getOrNull(position) as IglSubjectTopicItems? ?: return 0
                // Maps the item's type string to a view type. Any string not listed, including a
                // different letter case, falls to 0 and gets the same placeholder holder as an
                // empty list.
                return when (item.type) {
                    "videotopicitem" -> 1
                    "sessiontopicitem" -> 2
                    "simpletopicitem" -> 3
                    else -> 0
                }
            }

            else -> return super.getItemViewType(position)
        }
    }

    /**
     * Each branch inflates a layout and checks, one at a time, that the binding's required
     * children exist. If one is absent, missingId holds its id, and the method throws a
     * NullPointerException whose message uses getResourceName to name that view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (kind) {
            0 -> {
                // The `!!` throws a NullPointerException if the fragment's context is null at the
                // time the holder is created.
                val view = LayoutInflater.from((source as ContentFragment).context!!)
                        .inflate(R.layout.row_fragment_content_detail, parent, false)
                return DetailTabHolder(view)
            }

            1 -> {
                val context = data as Context

                // Video topic items. The layout is inflated with no parent, and each lookup sets
                // missingId before returning or moving on. For example, if the first image is
                // absent, the message names that id and none of the later lookups run.
                if (viewType == 1) {
                    val view1 = LayoutInflater.from(context).inflate(2131558884, null, false)
                    var missingId = 2131363694
                    val view2 = ViewBindings.findChildViewById<View>(view1, 2131362950) as AppCompatImageView?
                    if (view2 != null) {
                        val view3 = ViewBindings.findChildViewById<View>(view1, 2131362992) as AppCompatImageView?
                        if (view3 != null) {
                            if ((ViewBindings.findChildViewById<View>(view1, 2131363567) as RelativeLayout?) != null) {
                                val layout = view1 as RelativeLayout
                                if ((ViewBindings.findChildViewById<View>(view1, 2131363694) as RelativeLayout?) != null) {
                                    missingId = 2131363703
                                    val view4 = ViewBindings.findChildViewById<View>(view1, 2131363703) as CardView?
                                    if (view4 != null) {
                                        missingId = 2131363799
                                        val view5 = ViewBindings.findChildViewById<View>(view1, 2131363799) as RecyclerView?
                                        if (view5 != null) {
                                            val view6 = ViewBindings.findChildViewById<View>(view1, 2131364427) as AppCompatTextView?
                                            if (view6 != null) {
                                                val view7 = ViewBindings.findChildViewById<View>(view1, 2131364540)
                                                if (view7 != null) {
                                                    // The binding gets the root layout and the found
                                                    // children. The holder takes the root as its
                                                    // itemView and keeps the binding in item, which
                                                    // bindTopicItem reads.
                                                    val binding = EightViewBinding(layout, view2, view3, view4, view5, view6, view7)
                                                    val holder = ActionViewHolder(layout)
                                                    holder.item = binding
                                                    return holder
                                                }
                                                missingId = 2131364540
                                            } else {
                                                missingId = 2131364427
                                            }
                                        }
                                    }
                                }
                            } else {
                                missingId = 2131363567
                            }
                        } else {
                            missingId = 2131362992
                        }
                    } else {
                        missingId = 2131362950
                    }
                    val resourceName = view1.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // Session topic items, using the same check chain. CommentRowBinding receives the
                // root layout twice, once as the root and once as a child argument.
                if (viewType == 2) {
                    val view1 = LayoutInflater.from(context).inflate(2131558881, null, false)
                    var missingId = 2131363694
                    val view2 = ViewBindings.findChildViewById<View>(view1, 2131362788) as AppCompatImageView?
                    if (view2 != null) {
                        val view3 = ViewBindings.findChildViewById<View>(view1, 2131362883) as AppCompatImageView?
                        if (view3 != null) {
                            if ((ViewBindings.findChildViewById<View>(view1, 2131363547) as RelativeLayout?) != null) {
                                if ((ViewBindings.findChildViewById<View>(view1, 2131363567) as RelativeLayout?) != null) {
                                    val layout = view1 as RelativeLayout
                                    if ((ViewBindings.findChildViewById<View>(view1, 2131363694) as RelativeLayout?) != null) {
                                        missingId = 2131364425
                                        val view4 = ViewBindings.findChildViewById<View>(view1, 2131364425) as AppCompatTextView?
                                        if (view4 != null) {
                                            missingId = 2131364426
                                            val view5 = ViewBindings.findChildViewById<View>(view1, 2131364426) as AppCompatTextView?
                                            if (view5 != null) {
                                                val view6 = ViewBindings.findChildViewById<View>(view1, 2131364427) as AppCompatTextView?
                                                if (view6 != null) {
                                                    val view7 = ViewBindings.findChildViewById<View>(view1, 2131364540)
                                                    if (view7 != null) {
                                                        val binding = CommentRowBinding(layout, view2, view3, layout, view4,
                                                                view5, view6, view7, 4)
                                                        // A TextViewHolder is what sends this row into the
                                                        // subtitle and highlight branch of bindTopicItem.
                                                        val holder = TextViewHolder(layout)
                                                        holder.item = binding
                                                        return holder
                                                    }
                                                    missingId = 2131364540
                                                } else {
                                                    missingId = 2131364427
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    missingId = 2131363567
                                }
                            } else {
                                missingId = 2131363547
                            }
                        } else {
                            missingId = 2131362883
                        }
                    } else {
                        missingId = 2131362788
                    }
                    val resourceName = view1.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // Simple topic items. Here missingId starts at the id checked last, so when that
                // final child is absent, the message falls through and names it without being set
                // again.
                if (viewType == 3) {
                    val view1 = LayoutInflater.from(context).inflate(2131558882, null, false)
                    var missingId = 2131364540
                    val view2 = ViewBindings.findChildViewById<View>(view1, 2131362921) as AppCompatImageView?
                    if (view2 != null) {
                        val view3 = ViewBindings.findChildViewById<View>(view1, 2131362924) as AppCompatImageView?
                        if (view3 != null) {
                            if ((ViewBindings.findChildViewById<View>(view1, 2131363547) as RelativeLayout?) != null) {
                                if ((ViewBindings.findChildViewById<View>(view1, 2131363567) as RelativeLayout?) != null) {
                                    if ((ViewBindings.findChildViewById<View>(view1, 2131363588) as RelativeLayout?) != null) {
                                        val layout = view1 as RelativeLayout
                                        val view4 = ViewBindings.findChildViewById<View>(view1, 2131364427) as AppCompatTextView?
                                        if (view4 != null) {
                                            val view5 = ViewBindings.findChildViewById<View>(view1, 2131364540)
                                            if (view5 != null) {
                                                val binding = SimpleTopicRowBinding(layout, view2, view3, layout, view4, view5, 6)
                                                // A ContactViewHolder sends this row into the title,
                                                // icon and nav-icon branch of bindTopicItem.
                                                val holder = ContactViewHolder(layout)
                                                holder.item = binding
                                                return holder
                                            }
                                        } else {
                                            missingId = 2131364427
                                        }
                                    } else {
                                        missingId = 2131363588
                                    }
                                } else {
                                    missingId = 2131363567
                                }
                            } else {
                                missingId = 2131363547
                            }
                        } else {
                            missingId = 2131362924
                        }
                    } else {
                        missingId = 2131362921
                    }
                    val resourceName = view1.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // Used for view type 0: unknown type strings and the placeholder rows.
                // SimpleViewHolder is none of the three classes bindTopicItem checks, so these
                // rows are never bound and show only their inflated layout.
                val viewHolder = TaggedHolder.inflate(LayoutInflater.from(context))
                return SimpleViewHolder(viewHolder.target as ConstraintLayout)
            }

            // Course cards inflate with the Context stored in extra. The root must be a
            // LinearLayout, and the cast throws ClassCastException otherwise.
            2 -> {
                val view1 = LayoutInflater.from(extra as Context).inflate(2131558874, null, false)
                var missingId = 2131362447
                val view2 = ViewBindings.findChildViewById<View>(view1, 2131362447) as CardView?
                if (view2 != null) {
                    missingId = 2131362900
                    val view3 = ViewBindings.findChildViewById<View>(view1, 2131362900) as AppCompatImageView?
                    if (view3 != null) {
                        val layout = view1 as LinearLayout
                        missingId = 2131364215
                        val view4 = ViewBindings.findChildViewById<View>(view1, 2131364215) as AppCompatTextView?
                        if (view4 != null) {
                            missingId = 2131364216
                            val view5 = ViewBindings.findChildViewById<View>(view1, 2131364216) as AppCompatTextView?
                            if (view5 != null) {
                                // The binding is passed straight to CourseHolder, and
                                // onBindViewHolder reads it back as holder.binding.
                                return CourseHolder(HomeCardRowBinding(layout, view2, view3, view4, view5, 13))
                            }
                        }
                    }
                }
                val resourceName = view1.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                // Image-and-text rows inflate with the Context stored in data, and the root must
                // be a CardView. The same HomeCardRowBinding class as the course cards is used,
                // with the card passed twice, as root and as card.
                val view1 = LayoutInflater.from(data as Context).inflate(2131558738, null, false)
                var missingId = 2131361982
                if ((ViewBindings.findChildViewById<View>(view1, 2131361982) as TableRow?) != null) {
                    val view2 = view1 as CardView
                    missingId = 2131362018
                    val view3 = ViewBindings.findChildViewById<View>(view1, 2131362018) as TextView?
                    if (view3 != null) {
                        missingId = 2131362019
                        val view4 = ViewBindings.findChildViewById<View>(view1, 2131362019) as TextView?
                        if (view4 != null) {
                            missingId = 2131364058
                            val view5 = ViewBindings.findChildViewById<View>(view1, 2131364058) as ImageView?
                            if (view5 != null) {
                                return ImageTextHolder(HomeCardRowBinding(view2, view2, view3, view4, view5, 6))
                            }
                        }
                    }
                }
                val resourceName = view1.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Binding also branches on kind and assumes the holder class that onCreateViewHolder made for
     * that kind. Each row is fully reset for its position, because holders are reused across
     * positions.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (kind) {
            0 -> {
                // selectedPosition is copied once before binding, so one call compares against a
                // single value.
                val labels = data as Array<*>
                val last = selectedPosition
                (viewHolder as DetailTabHolder).run {
                    // The bounds check only matters if getItemCount and the array disagree.
                    // Normally they are equal, so it always passes.
                    if (position < labels.size) {
                        infoView.text = labels[position] as CharSequence?
                    }

                    this.viewFor.let {
                        // Both branches set the selected state and viewFor's visibility so that a
                        // recycled holder does not keep the previous row's highlight. INVISIBLE
                        // keeps the view's space, so the row height does not change between
                        // selected and unselected.
                        if (position == last) {
                            itemView.isSelected = true
                            it.visibility = View.VISIBLE
                        } else {
                            itemView.isSelected = false
                            it.visibility = View.INVISIBLE
                        }
                    }

                    // A new ClickDispatcher is attached on each bind with this adapter, the row
                    // position and a constant 1, replacing any listener from an earlier position.
                    itemView.setOnClickListener(ClickDispatcher(this@HomeListAdapter, position, 1))
                }
            }

            // Topic items are bound by holder class in bindTopicItem, not by view type.
            1 -> bindTopicItem(viewHolder, position)

            // Course cards are bound in two separate try blocks. A failure in the first one logs
            // and returns before the click listener is set, so that card will not respond to taps.
            2 -> {
                val holder = viewHolder as CourseHolder
                val courses = data as List<*>

                val selected: String?

                try {
                    // A bad index, or an element that is not a CoursesModel, is logged and the
                    // holder is left as it was last bound.
                    selected = (courses[position] as CoursesModel).selected
                } catch (tim: Exception) {
                    tim.printStackTrace()
                    return
                }

                val a = extra as Context
                val binding = holder.binding

                try {
                    // Highlight rule: while selectedPosition is -1, a card is highlighted when its
                    // own selected string is non-blank. Once a position is set, only that position
                    // is highlighted and the courses' selected values are ignored. For example,
                    // with selectedPosition 2, a course at position 0 with selected "yes" gets
                    // log_general and position 2 gets card_selected. Both branches always assign a
                    // background, so recycling cannot carry over a highlight.
                    if (selected != null && !selected.isBlank() && selectedPosition == -1) {
                        (binding.cardView as CardView).background = a.resources.getDrawable(R.drawable.card_selected)
                    } else {
                        val cosmeticString = selectedPosition
                        if (cosmeticString != -1 && position == cosmeticString) {
                            (binding.cardView as CardView).background = a.resources.getDrawable(R.drawable.card_selected)
                        } else {
                            (binding.cardView as CardView).background = a.resources.getDrawable(R.drawable.log_general)
                        }
                    }


// heading
                    val heading = (courses[position] as CoursesModel).heading

                    // A null heading clears the text left over in a recycled view.
                    if (heading != null) {

                        // Same API split as htmlToText, but the spans are kept, so the heading
                        // keeps its HTML styling.
                        if (Build.VERSION.SDK_INT >= 24) {
                            (binding.headingView as AppCompatTextView).text = HtmlCompat.fromHtml(heading, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        } else {
                            (binding.headingView as AppCompatTextView).text = Html.fromHtml(heading)
                        }
                    } else {
                        (binding.headingView as AppCompatTextView).text = ""
                    }

// icon drawable
                    val label = (courses[position] as CoursesModel).icon

                    // A name starting with "ic_" is looked up as a drawable in this package by
                    // getIdentifier, which gives 0 if no drawable has that name. Any other string
                    // goes to Glide as given. A null icon skips loading, so the view keeps
                    // whatever image it had before.
                    if (label != null) {
                        // The prefix match is case-sensitive, because ignoreCase is false.
                        if (label.startsWith("ic_", false)) {

                            Constants.keys
                            val prefs = a.getSharedPreferences("LoginPref", 0)
                            prefs.edit()

                            // Night mode only chooses between the night and day placeholder and
                            // error drawables. The image source is the same either way.
                            if (prefs.getBoolean("nightmode", false)) {
                                Glide.with(a).load(a.resources
                                        .getIdentifier(label, "drawable", a.packageName)).placeholder(R.drawable.imageview_night_background)
                                        .error(R.drawable.imageview_night_background).into(binding.leadingView as AppCompatImageView)
                            } else {
                                // In day mode the imageview_background drawable is both the
                                // placeholder and the error image.
                                Glide.with(a).load(a.resources
                                        .getIdentifier(label, "drawable", a.packageName)).placeholder(R.drawable.imageview_background)
                                        .error(R.drawable.imageview_background).into(binding.leadingView as AppCompatImageView)
                            }
                        } else {
                            Constants.keys
                            val prefs = a.getSharedPreferences("LoginPref", 0)
                            prefs.edit()

                            if (prefs.getBoolean("nightmode", false)) {
                                Glide.with(a).load(label).placeholder(R.drawable.imageview_night_background)
                                        .error(R.drawable.imageview_night_background).into(binding.leadingView as AppCompatImageView)
                            } else {
                                Glide.with(a).load(label).placeholder(R.drawable.imageview_background)
                                        .error(R.drawable.imageview_background).into(binding.leadingView as AppCompatImageView)
                            }
                        }
                    }

// description
                    val description = (courses[position] as CoursesModel).description

                    // A non-null description makes the view visible and sets styled text. A blank
                    // one is made visible here and then hidden in the next try block. For example,
                    // a description of "  " ends up GONE.
                    if (description != null) {
                        (binding.trailingView as AppCompatTextView).visibility = View.VISIBLE
                        if (Build.VERSION.SDK_INT >= 24) {
                            (binding.trailingView as AppCompatTextView).text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        } else {
                            (binding.trailingView as AppCompatTextView).text = Html.fromHtml(description)
                        }
                    }
                } catch (e: Exception) {
                    // An exception here also skips the description check and the click listener
                    // below.
                    e.printStackTrace()
                    return
                }

                // Runs on its own, so a failure here only logs. The description is read again to
                // hide the view when it is null or blank. Then a CourseClickListener with this
                // adapter, the position and a constant 1 is attached to the card.
                try {
                    val desc = (courses[position] as CoursesModel).description

                    if (desc == null || desc.isBlank())
                        (binding.trailingView as AppCompatTextView).visibility = View.GONE

                    (binding.cardView as CardView).setOnClickListener(CourseClickListener(this, position, 1))

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Image-and-text rows. Index 0 of the row goes to the heading view, index 2 to the
                // leading view, and index 1 is the image string loaded into the trailing view.
                val holder = viewHolder as ImageTextHolder
                val context = data as Context
                val myList = (source as ArrayList<*>?)
                val binding = holder.binding

                val pref: Boolean

                // A null row list, an inner list shorter than 3, or a non-text element throws
                // here. It is logged and the bind returns before the image or click listener is
                // set.
                try {
                    (binding.headingView as TextView).text = (myList!![position] as ArrayList<*>)[0] as CharSequence?
                    (binding.leadingView as TextView).text = (myList[position] as ArrayList<*>)[2] as CharSequence?

                    Constants.keys
                    val prefs = context.getSharedPreferences("LoginPref", 0)
                    prefs.edit()
                    // The night-mode flag is read once and reused for the image load below.
                    pref = prefs.getBoolean("nightmode", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                val view = binding.trailingView as ImageView

                // No error drawable is set here, so when the load fails the image is left to
                // Glide's default handling. The click listener gets the constant 2, where course
                // cards use 1.
                try {
                    if (!pref)
                    {
                        Glide.with(context)
                                .load((myList!![position] as ArrayList<*>)[1] as String?)
                                .placeholder(R.drawable.imageview_background)
                                .into(view)
                    } else {
                        Glide.with(context)
                                .load((myList!![position] as ArrayList<*>)[1] as String?)
                                .placeholder(R.drawable.imageview_night_background)
                                .into(view)
                    }

                    (binding.cardView as CardView).setOnClickListener(CourseClickListener(this,
                            position, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Binds kind 1 rows by holder class. Each branch sets the divider, texts and images of its own
     * layout and then attaches an ItemClickAction with this adapter, the position and a code: 0
     * for ActionViewHolder, 1 for TextViewHolder, 2 for ContactViewHolder. Each branch is wrapped
     * in a try, so an exception logs and leaves the row partly bound, with no click listener.
     * Fallback holders match no branch and are left untouched.
     */
    private fun bindTopicItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val myList = (extra as List<*>)
        val ctx = (data as Context)

        if (viewHolder is ActionViewHolder) {
            try {
                // The first row hides its divider, and every other row shows it. Both states are
                // set because holders are recycled.
                if (position == 0) {
                    (viewHolder.item.divider as View).visibility = View.GONE
                } else {
                    (viewHolder.item.divider as View).visibility = View.VISIBLE
                }

                // A null content or title leaves the previous text in place. Titles go through
                // htmlToText and are shown as plain text.
                val content = (myList[position] as IglSubjectTopicItems).content
                if (content != null) {
                    val title = content.title
                    if (title != null) {
                        (viewHolder.item.titleView as AppCompatTextView).text = htmlToText(title)
                    }
                }

                // The thumbnail uses its own placeholder pair, blank_phoenix_times_night at night
                // and placeholder_image by day. "ic_" names resolve through getDrawableId, and
                // other strings load as given.
                val content1 = (myList[position] as IglSubjectTopicItems).content
                if (content1 != null) {
                    val text = content1.thumbnail
                    if (text != null) {
                        Constants.keys
                        val prefs = ctx.getSharedPreferences("LoginPref", 0)
                        prefs.edit()

                        // The night-mode flag is read from shared preferences once for each image
                        // field, inside that field's block.
                        if (prefs.getBoolean("nightmode", false)) {
                            if (text.startsWith("ic_")) {
                                Glide.with(ctx).load(getDrawableId(text)).placeholder(R.drawable.blank_phoenix_times_night)
                                        .error(R.drawable.blank_phoenix_times_night).into(viewHolder.item.thumbnailView as AppCompatImageView)
                            } else {
                                Glide.with(ctx).load(text)
                                        .placeholder(R.drawable.blank_phoenix_times_night).error(R.drawable.blank_phoenix_times_night)
                                        .into(viewHolder.item.thumbnailView as AppCompatImageView)
                            }
                        } else if (text.startsWith("ic_")) {
                            Glide.with(ctx).load(getDrawableId(text)).placeholder(R.drawable.placeholder_image)
                                    .error(R.drawable.placeholder_image).into(viewHolder.item.thumbnailView as AppCompatImageView)
                        } else {
                            Glide.with(ctx).load(text)
                                    .placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image)
                                    .into(viewHolder.item.thumbnailView as AppCompatImageView)
                        }
                    }
                }

                // The nav icon uses the imageview background placeholders, with the same "ic_" and
                // night-mode split as the thumbnail.
                val content2 = (myList[position] as IglSubjectTopicItems).content
                if (content2 != null) {
                    val text = content2.navIcon
                    if (text != null) {
                        Constants.keys
                        val prefs = ctx.getSharedPreferences("LoginPref", 0)
                        prefs.edit()

                        if (prefs.getBoolean("nightmode", false)) {
                            if (text.startsWith("ic_")) {
                                Glide.with(ctx).load(getDrawableId(text)).placeholder(R.drawable.imageview_night_background)
                                        .error(R.drawable.imageview_night_background).into(viewHolder.item.navIconView as AppCompatImageView)
                            } else {
                                Glide.with(ctx).load(text)
                                        .placeholder(R.drawable.imageview_night_background).error(R.drawable.imageview_night_background)
                                        .into(viewHolder.item.navIconView as AppCompatImageView)
                            }
                        } else if (text.startsWith("ic_")) {
                            Glide.with(ctx).load(getDrawableId(text)).placeholder(R.drawable.imageview_background)
                                    .error(R.drawable.imageview_background).into(viewHolder.item.navIconView as AppCompatImageView)
                        } else {
                            Glide.with(ctx).load(text)
                                    .placeholder(R.drawable.imageview_background).error(R.drawable.imageview_background)
                                    .into(viewHolder.item.navIconView as AppCompatImageView)
                        }
                    }
                }

                // When the item has qualifiers, the nested list is shown with a vertical
                // LinearLayoutManager, and a new AnalyticsAdapter with the context, the list and a
                // constant 10 is set on every bind. Nested scrolling is turned off so the inner
                // list does not scroll separately from the outer one. With no qualifiers the inner
                // list is GONE.
                val content3 = (myList[position] as IglSubjectTopicItems).content
                var list: List<IglSubjectVideoTopicItemQualifiers>? = null
                val collection = content3?.qualifiers as Collection<*>?
                if (!collection.isNullOrEmpty()) {
                    (viewHolder.item.qualifierList as RecyclerView).visibility = View.VISIBLE
                    (viewHolder.item.qualifierList as RecyclerView).isNestedScrollingEnabled = false
                    (viewHolder.item.qualifierList as RecyclerView).layoutManager = LinearLayoutManager(ctx)
                    val view = viewHolder.item.qualifierList as RecyclerView
                    val content4 = (myList[position] as IglSubjectTopicItems).content
                    if (content4 != null) {
                        // The list is read again from the same item. A non-empty collection above
                        // means content is non-null, so the `!!` below has a value.
                        list = content4.qualifiers
                    }
                    view.adapter = AnalyticsAdapter(ctx, list!!, 10)
                } else {
                    (viewHolder.item.qualifierList as RecyclerView).visibility = View.GONE
                }

                (viewHolder.item.cardView as CardView).setOnClickListener(ItemClickAction(
                        this, position
                        , 0))
            }
            catch (ex : Exception){
                ex.printStackTrace()
            }
        } else if (viewHolder is TextViewHolder) {
            // TextViewHolder rows. These bind the title, subtitle, highlight text and colour, nav
            // icon and icon, then attach the click code 1.
            try {
                if (position == 0) {
                    (viewHolder.item.divider as View).visibility = View.GONE
                } else {
                    (viewHolder.item.divider as View).visibility = View.VISIBLE
                }

                val content = (myList[position] as IglSubjectTopicItems).content
                if (content != null) {
                    val title = content.title
                    if (title != null) {
                        (viewHolder.item.titleView as AppCompatTextView).text = htmlToText(title)
                    }
                }

                val content1 = (myList[position] as IglSubjectTopicItems).content
                if (content1 != null) {
                    val text = content1.subTitle
                    if (text != null) {
                        // A blank or null subtitle is hidden.
                        if (!text.isBlank()) {
                            (viewHolder.item.subtitleView as AppCompatTextView).visibility = View.VISIBLE
                            (viewHolder.item.subtitleView as AppCompatTextView).text = htmlToText(text)
                        } else {
                            (viewHolder.item.subtitleView as AppCompatTextView).visibility = View.GONE
                        }
                    } else {
                        (viewHolder.item.subtitleView as AppCompatTextView).visibility = View.GONE
                    }
                }

                // The highlight text follows the subtitle rule: it is shown with plain text when
                // non-blank and hidden when blank or null.
                val content2 = (myList[position] as IglSubjectTopicItems).content
                if (content2 != null) {
                    val text = content2.hlText
                    if (text != null) {
                        if (!text.isBlank()) {
                            (viewHolder.item.highlightView as AppCompatTextView).visibility = View.VISIBLE
                            (viewHolder.item.highlightView as AppCompatTextView).text = htmlToText(text)
                        } else {
                            (viewHolder.item.highlightView as AppCompatTextView).visibility = View.GONE
                        }
                    } else {
                        (viewHolder.item.highlightView as AppCompatTextView).visibility = View.GONE
                    }
                }

                // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB". Any other string
                // throws IllegalArgumentException, which jumps to the catch, so the nav icon, icon
                // and click listener for that row are skipped.
                val content3 = (myList[position] as IglSubjectTopicItems).content
                if (content3 != null) {
                    val text = content3.hlColor
                    if (text != null && !text.isBlank()) {
                        (viewHolder.item.highlightView as AppCompatTextView).setBackgroundColor(Color.parseColor(text))
                    }
                }

                // The nav icon uses the same imageview placeholder rules as in the action branch.
                val content4 = (myList[position] as IglSubjectTopicItems).content
                if (content4 != null) {
                    val text = content4.navIcon
                    if (text != null) {
                        Constants.keys
                        val prefs = ctx.getSharedPreferences("LoginPref", 0)
                        prefs.edit()

                        if (prefs.getBoolean("nightmode", false)) {
                            if (text.startsWith("ic_")) {
                                Glide.with(ctx).load(getDrawableId(text)).placeholder(R.drawable.imageview_night_background)
                                        .error(R.drawable.imageview_night_background).into(viewHolder.item.navIconView as AppCompatImageView)
                            } else {
                                Glide.with(ctx).load(text)
                                        .placeholder(R.drawable.imageview_night_background).error(R.drawable.imageview_night_background)
                                        .into(viewHolder.item.navIconView as AppCompatImageView)
                            }
                        } else if (text.startsWith("ic_")) {
                            Glide.with(ctx).load(getDrawableId(text)).placeholder(R.drawable.imageview_background)
                                    .error(R.drawable.imageview_background).into(viewHolder.item.navIconView as AppCompatImageView)
                        } else {
                            Glide.with(ctx).load(text)
                                    .placeholder(R.drawable.imageview_background).error(R.drawable.imageview_background)
                                    .into(viewHolder.item.navIconView as AppCompatImageView)
                        }
                    }
                }

                // The icon view is loaded the same way as the nav icon, into its own view.
                val content5 = (myList[position] as IglSubjectTopicItems).content
                if (content5 != null) {
                    val text = content5.icon
                    if (text != null) {
                        Constants.keys
                        val prefs = ctx.getSharedPreferences("LoginPref", 0)
                        prefs.edit()

                        if (prefs.getBoolean("nightmode", false)) {
                            if (text.startsWith("ic_")) {
                                Glide.with(ctx).load(getDrawableId(text)).placeholder(R.drawable.imageview_night_background)
                                        .error(R.drawable.imageview_night_background).into(viewHolder.item.iconView as AppCompatImageView)
                            } else {
                                Glide.with(ctx).load(text)
                                        .placeholder(R.drawable.imageview_night_background).error(R.drawable.imageview_night_background)
                                        .into(viewHolder.item.iconView as AppCompatImageView)
                            }
                        } else if (text.startsWith("ic_")) {
                            Glide.with(ctx).load(getDrawableId(text)).placeholder(R.drawable.imageview_background)
                                    .error(R.drawable.imageview_background).into(viewHolder.item.iconView as AppCompatImageView)
                        } else {
                            Glide.with(ctx).load(text)
                                    .placeholder(R.drawable.imageview_background).error(R.drawable.imageview_background)
                                    .into(viewHolder.item.iconView as AppCompatImageView)
                        }
                    }
                }

                (viewHolder.item.rowLayout as RelativeLayout).setOnClickListener(
                        ItemClickAction(this, position, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (viewHolder is ContactViewHolder) {
            // ContactViewHolder rows. These bind the divider, title, nav icon and icon, then
            // attach the click code 2.
            try {
                if (position == 0) {
                    (viewHolder.item.divider as View).visibility = View.GONE
                } else {
                    (viewHolder.item.divider as View).visibility = View.VISIBLE
                }

                val content = (myList[position] as IglSubjectTopicItems).content
                if (content != null) {
                    val title = content.title
                    if (title != null) {
                        (viewHolder.item.titleView as AppCompatTextView).text = htmlToText(title)
                    }
                }

                // Same nav-icon loading as the other two branches.
                val content1 = (myList[position] as IglSubjectTopicItems).content
                if (content1 != null) {
                    val text = content1.navIcon
                    if (text != null) {
                        Constants.keys
                        val prefs = ctx.getSharedPreferences("LoginPref", 0)
                        prefs.edit()

                        if (prefs.getBoolean("nightmode", false)) {
                            if (text.startsWith("ic_")) {
                                Glide.with(ctx).load(getDrawableId(text)).placeholder(R.drawable.imageview_night_background)
                                        .error(R.drawable.imageview_night_background).into(viewHolder.item.navIconView as AppCompatImageView)
                            } else {
                                Glide.with(ctx).load(text)
                                        .placeholder(R.drawable.imageview_night_background).error(R.drawable.imageview_night_background)
                                        .into(viewHolder.item.navIconView as AppCompatImageView)
                            }
                        } else if (text.startsWith("ic_")) {
                            Glide.with(ctx).load(getDrawableId(text)).placeholder(R.drawable.imageview_background)
                                    .error(R.drawable.imageview_background).into(viewHolder.item.navIconView as AppCompatImageView)
                        } else {
                            Glide.with(ctx).load(text)
                                    .placeholder(R.drawable.imageview_background).error(R.drawable.imageview_background)
                                    .into(viewHolder.item.navIconView as AppCompatImageView)
                        }
                    }
                }

                // Same icon loading as the text branch.
                val content2 = (myList[position] as IglSubjectTopicItems).content
                if (content2 != null) {
                    val text = content2.icon
                    if (text != null) {
                        Constants.keys
                        val prefs = ctx.getSharedPreferences("LoginPref", 0)
                        prefs.edit()

                        if (prefs.getBoolean("nightmode", false)) {
                            if (text.startsWith("ic_")) {
                                Glide.with(ctx).load(getDrawableId(text)).placeholder(R.drawable.imageview_night_background)
                                        .error(R.drawable.imageview_night_background).into(viewHolder.item.iconView as AppCompatImageView)
                            } else {
                                Glide.with(ctx).load(text)
                                        .placeholder(R.drawable.imageview_night_background).error(R.drawable.imageview_night_background)
                                        .into(viewHolder.item.iconView as AppCompatImageView)
                            }
                        } else if (text.startsWith("ic_")) {
                            Glide.with(ctx).load(getDrawableId(text)).placeholder(R.drawable.imageview_background)
                                    .error(R.drawable.imageview_background).into(viewHolder.item.iconView as AppCompatImageView)
                        } else {
                            Glide.with(ctx).load(text)
                                    .placeholder(R.drawable.imageview_background).error(R.drawable.imageview_background)
                                    .into(viewHolder.item.iconView as AppCompatImageView)
                        }
                    }
                }

                (viewHolder.item.rowLayout as RelativeLayout).setOnClickListener(
                        ItemClickAction(
                                this, position
                                , 2))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //get drawable id from String
    fun getDrawableId(result: String): Int
    {
        // Casts data to Context, so it is only valid for kinds whose data is a Context (1 and 3).
        // getIdentifier returns 0 when no drawable has that name in this package.
        val drawableId = (data as Context)
                .resources.getIdentifier(result,
                                "drawable", (data as Context).packageName)
        return drawableId
    }


    /**
     * data must be a MutableList, as it can be for the course list of kind 2; otherwise the cast
     * throws ClassCastException. The order matters: the list is emptied and a full reset is
     * announced, then the new items are added and announced as inserted from 0. For example,
     * replacing 3 items with 5 leaves getItemCount at 5 and announces insertions 0 through 4.
     */
    fun replaceAll(newItems: ArrayList<*>) {

        (data as MutableList<Any?>).clear()
        clear()
        (data as MutableList<Any?>).addAll(newItems)
        notifyItemRangeInserted(0, newItems.size)
    }

    // Tells the list that every row went away before the new ones are inserted.
    private fun clear() {
        // notifyDataSetChanged makes every row rebind and drops any running item animations.
        notifyDataSetChanged()
    }
}

/*
 * Shows one course's overview as a RecyclerView list, one row per block of a course description
 * that is loaded once in init using the toolbar title, plus an optional extra header row after the
 * last block. getItemViewType turns each block's type string into an integer code.
 * onCreateViewHolder inflates the layout for that code and checks that its required child views
 * exist. onBindViewHolder chooses its branch by holder class and reads the block at the same
 * position. The isExpanded flag is shared state that is read while the HTML row is bound, and the
 * companion functions turn a YouTube link into an id, wrap that id in embed HTML and load HTML
 * into web views.
 */
package app.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AnalyticsAdapter
import app.adapter.ClickDispatcher
import app.adapter2.SimpleViewHolder
import app.adapters.DiscussAdapter
import app.cache.PlainBinding
import app.chat2.WebChromeClientCallbacks
import app.config.Constants
import app.config.GridDividerDecoration
import app.config.ListDividerDecoration
import app.core2.ActionHolder
import app.currentaffairs.DispatchingClickListener
import app.discuss.adapter.SwitchClickListener
import app.scheduling.FourViewBinding
import app.chat.CourseBlockBinding
import app.binding.ImageTextBinding
import app.binding.TextPairBinding
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.views.QuaraLixWebView
import layouts.EightViewBinding2
import viewholder.CourseIncludesViewHolder
import viewholder.FaqViewHolder
import viewholder.HtmlViewHolder
import viewholder.MentorsViewHolder
import viewholder.SchedulePdfViewHolder
import viewholder.SessionsViewHolder
import viewholder.SubjectsViewHolder
import viewholder.YoutubeUrlViewHolder
import viewholder.YoutubeVideoViewHolder
import androidx.viewbinding.ViewBindings
import java.util.regex.Pattern

/**
 * Its rows come from courseDescription.overview.blocks, and hasHeader adds one extra position
 * after the last block. Every embedded YouTube web view it binds gets the constructor's
 * webChromeClient. Click listeners created during binding receive this adapter along with a
 * position, holder or payload.
 */
class CourseOverviewAdapter(
    val context: Context,
    var hasHeader: Boolean,
    val webChromeClient: WebChromeClientCallbacks,
    toolbarTitle: String,
    val callback: Function1<Any?, Unit>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Chooses what the HTML row shows. False binds shortdata with the read-more label and the
     * arrow at 360 degrees, and true binds the full data with "Read less" and the arrow at 180
     * degrees. A change is only visible once that row is bound again.
     */
    var isExpanded = false
    /**
     * Fetched once at construction. It stays null when the data handler instance is null or the
     * lookup returns null, and then getItemCount reports 0 rows.
     */
    val courseDescription: LiveCourseDescriptionModel?

    init {
        // The lookup key is the toolbarTitle constructor argument, which is not kept as a
        // property.
        courseDescription =
            LargeDataHandler.getInstance()?.getEdgeCourseData(toolbarTitle)
        val src = context.assets
        Typeface.createFromAsset(src, "fonts/SF-UI-Display_Regular_Cyrillic.otf")
    }

    /**
     * Maps the block at position to a layout code by comparing its type with fixed names,
     * case-sensitively (ignoreCase is false). A position past the last block, a null block or an
     * unrecognized type gives 105 when hasHeader is set and 999 otherwise. So with hasHeader on, a
     * block of unknown type is also shown as the header row. Example: with three blocks and
     * hasHeader, position 3 has no block, and getOrNull returns null, so the result is 105.
     */
    override fun getItemViewType(position: Int): Int {

        // 999 has no case of its own in onCreateViewHolder and falls through to the separator line
        // layout.
        var viewType = 999
        val courseBlockModel =
            courseDescription?.overview?.blocks?.getOrNull(position)

        try {
            // For a null model the type is null, and String?.equals returns false for a non-null
            // argument, so a missing block reaches the hasHeader check.
            if (courseBlockModel?.type.equals("html", false)) {
                viewType = 101
            } else if (courseBlockModel?.type.equals("allsessions", false)) {
                viewType = 103
            } else if (courseBlockModel?.type.equals("subjects", false)) {
                viewType = 104
            } else if (courseBlockModel?.type.equals("faculty", false)) {
                viewType = 106
            } else if (courseBlockModel?.type.equals("youtubevideo", false)) {
                viewType = 108
            } else if (courseBlockModel?.type.equals("youtubevideourl", false)) {
                viewType = 1010
            } else if (courseBlockModel?.type.equals("faq", false)) {
                viewType = 107
            } else if (courseBlockModel?.type.equals("schedulepdf", false)) {
                viewType = 109
            } else if (hasHeader) viewType = 105
        } catch (e: Exception) {
            // Any exception here makes the row a separator (999).
            e.printStackTrace()
            return 999
        }
        return viewType
    }

    /**
     * One row per block, plus one when hasHeader is set: five blocks with a header give 6. A
     * missing description or overview gives 0.
     */
    override fun getItemCount(): Int {
        if (courseDescription != null && courseDescription.overview != null) {
            val itemCount = courseDescription.overview?.blocks?.size
            return if (hasHeader) itemCount!! + 1
            else itemCount!!
        }
        return 0
    }

    /**
     * Inflates every layout with a null parent, which is why the lint warning is suppressed. Most
     * branches look up required children one at a time and track an id to report. When a lookup
     * returns null, the branch throws NullPointerException naming that id's resource, so a layout
     * without a required view fails here rather than during binding.
     */
    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context: Context = this.context
        // Code 101 is the expandable HTML block. Its root is a NestedScrollView, which goes into
        // the binding both as the root and as the scroll view.
        if (viewType == 101) {
            val v: View = LayoutInflater.from(context).inflate(R.layout.recycler_item_course_html, null, false)
            // Tracks the id of the first required child view that is missing
            var missingId = 2131362955
            val arrowImage = ViewBindings.findChildViewById<View>(v, 2131362955) as AppCompatImageView?
            if (arrowImage != null) {
                missingId = 2131363067
                val readMoreLayout = ViewBindings.findChildViewById<View>(v, 2131363067) as LinearLayout?
                if (readMoreLayout != null) {
                    missingId = 2131363331
                    if ((ViewBindings.findChildViewById<View>(v, 2131363331) as LinearLayout?) != null) {
                        missingId = 2131363336
                        val owvOverview = ViewBindings.findChildViewById<View>(v, 2131363336) as QuaraLixWebView?
                        if (owvOverview != null) {
                            // The root is cast only after the earlier children are found. A root
                            // of another class would throw ClassCastException instead of the
                            // missing-view error.
                            val scrollView = v as NestedScrollView
                            missingId = 2131364343
                            val titleText = ViewBindings.findChildViewById<View>(v, 2131364343) as AppCompatTextView?
                            if (titleText != null) {
                                missingId = 2131364375
                                val readMoreText = ViewBindings.findChildViewById<View>(v, 2131364375) as AppCompatTextView?
                                if (readMoreText != null) {
                                    val binding = EightViewBinding2(
                                        scrollView,
                                        arrowImage,
                                        readMoreLayout,
                                        owvOverview,
                                        scrollView,
                                        titleText,
                                        readMoreText,
                                        9
                                    )
                                    // The binding keeps the arrow, toggle layout, web view, title
                                    // and toggle label. The second LinearLayout is only required
                                    // to exist.
                                    return HtmlViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup above returned null. getResourceName turns the numeric id
            // into its resource name for the message.
            val resourceName = v.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Every code except 1000 is handled inside this block: 1010 first, then the others in the
        // when below. getItemViewType in this class never returns 1000.
        if (viewType != 1000) {
            // Both start as ids that are also looked up below, so a branch that fails a lookup
            // without reassigning them reports that id. 2131364265 is the id used for each row's
            // title text.
            var missingId = 2131363713
            var missingTextId = 2131364265
            // Code 1010 is a YouTube link played in a WebView. Two image views and an inner
            // RelativeLayout must exist, although only the root, title and web view go into the
            // ActionHolder.
            if (viewType == 1010) {
                val v: View =
                    LayoutInflater.from(context).inflate(R.layout.recycler_item_course_youtube_url_main, null, false)
                if ((ViewBindings.findChildViewById<View>(v, 2131363003) as AppCompatImageView?) != null) {
                    if ((ViewBindings.findChildViewById<View>(v, 2131363004) as AppCompatImageView?) != null) {
                        val layout = v as RelativeLayout
                        if ((ViewBindings.findChildViewById<View>(v, 2131363713) as RelativeLayout?) != null) {
                            val titleText = ViewBindings.findChildViewById<View>(v, 2131364265) as AppCompatTextView?
                            if (titleText != null) {
                                missingId = 2131364642
                                val webView = ViewBindings.findChildViewById<View>(v, 2131364642) as WebView?
                                if (webView != null) {
                                    return YoutubeUrlViewHolder(ActionHolder(layout, titleText, webView, 21))
                                }
                            } else {
                                missingId = 2131364265
                            }
                        }
                    } else {
                        missingId = 2131363004
                    }
                } else {
                    missingId = 2131363003
                }
                val resourceName = v.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Each case inflates its own layout. 105 and 106 share CourseBlockBinding and differ
            // only in holder class, which decides the binding branch later.
            when (viewType) {
                // Session row. Three container views must exist, but only the root (passed twice),
                // title and subtitle go into the binding.
                103 -> {
                    val v: View =
                        LayoutInflater.from(context).inflate(R.layout.recycler_item_course_sessions_main, null, false)
                    if ((ViewBindings.findChildViewById<View>(v, 2131362926) as AppCompatImageView?) != null) {
                        val layout = v as RelativeLayout
                        if ((ViewBindings.findChildViewById<View>(v, 2131363667) as RelativeLayout?) != null) {
                            if ((ViewBindings.findChildViewById<View>(v, 2131363868) as LinearLayout?) != null) {
                                val titleText = ViewBindings.findChildViewById<View>(v, 2131364265) as AppCompatTextView?
                                if (titleText != null) {
                                    // Set just before the subtitle lookup so a missing subtitle
                                    // names its own id. A missing title keeps the initial title
                                    // id.
                                    missingTextId = 2131364395
                                    val subtitleText =
                                        ViewBindings.findChildViewById<View>(v, 2131364395) as AppCompatTextView?
                                    if (subtitleText != null) {
                                        return SessionsViewHolder(
                                            TextPairBinding(layout, layout, titleText, subtitleText, 1)
                                        )
                                    }
                                }
                            } else {
                                missingTextId = 2131363868
                            }
                        } else {
                            missingTextId = 2131363667
                        }
                    } else {
                        missingTextId = 2131362926
                    }
                    val resourceName = v.resources.getResourceName(missingTextId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // Subjects row: a LinearLayout root holding a nested list and a title. The root
                // doubles as the container that binding hides when there are no subjects.
                104 -> {
                    val v: View =
                        LayoutInflater.from(context).inflate(R.layout.recycler_item_course_subject, null, false)
                    val layout = v as LinearLayout
                    val recyclerView = ViewBindings.findChildViewById<View>(v, 2131363794) as RecyclerView?
                    if (recyclerView != null) {
                        val titleText = ViewBindings.findChildViewById<View>(v, 2131364265) as AppCompatTextView?
                        if (titleText != null) {
                            return SubjectsViewHolder(
                                CourseBlockBinding(layout, layout, recyclerView, titleText, 10)
                            )
                        }
                    } else {
                        missingTextId = 2131363794
                    }
                    val resourceName = v.resources.getResourceName(missingTextId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // Header row that lists what the course includes. It is bound from courseincludes,
                // not from a block.
                105 -> {
                    val binding = CourseBlockBinding.inflate(LayoutInflater.from(context))
                    return CourseIncludesViewHolder(binding)
                }
                106 -> {
                    val binding = CourseBlockBinding.inflate(LayoutInflater.from(context))
                    return MentorsViewHolder(binding)
                }
                // FAQ row. The title view must exist, but only the root and the nested list go
                // into the binding.
                107 -> {
                    val v: View =
                        LayoutInflater.from(context).inflate(R.layout.recycler_item_course_faq, null, false)
                    val recyclerView = ViewBindings.findChildViewById<View>(v, 2131363748) as RecyclerView?
                    if (recyclerView != null) {
                        if ((ViewBindings.findChildViewById<View>(v, 2131364265) as AppCompatTextView?) != null) {
                            return FaqViewHolder(PlainBinding(7, v as LinearLayout, recyclerView, false))
                        }
                    } else {
                        missingTextId = 2131363748
                    }
                    val resourceName = v.resources.getResourceName(missingTextId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // YouTube video row, shown as a thumbnail image with a click handler on its root.
                108 -> {
                    val v: View =
                        LayoutInflater.from(context).inflate(R.layout.recycler_item_live_course_youtube, null, false)
                    val imageView = ViewBindings.findChildViewById<View>(v, 2131363004) as AppCompatImageView?
                    if (imageView != null) {
                        val layout = v as RelativeLayout
                        if ((ViewBindings.findChildViewById<View>(v, 2131363713) as RelativeLayout?) != null) {
                            val titleText = ViewBindings.findChildViewById<View>(v, 2131364265) as AppCompatTextView?
                            if (titleText != null) {
                                return YoutubeVideoViewHolder(
                                    ImageTextBinding(layout, imageView, layout, titleText, 1)
                                )
                            }
                            // Reached only when the title lookup failed, so the message names the
                            // title id.
                            missingId = 2131364265
                        }
                    } else {
                        missingId = 2131363004
                    }
                    val resourceName = v.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // Schedule PDF row. A card and an image must exist; the root, inner RelativeLayout
                // container, title and subtitle are kept.
                109 -> {
                    val v: View =
                        LayoutInflater.from(context).inflate(R.layout.recycler_item_course_schedule_pdf_main, null, false)
                    val layout = v as LinearLayout
                    if ((ViewBindings.findChildViewById<View>(v, 2131362433) as CardView?) != null) {
                        if ((ViewBindings.findChildViewById<View>(v, 2131362910) as AppCompatImageView?) != null) {
                            val container = ViewBindings.findChildViewById<View>(v, 2131363635) as RelativeLayout?
                            if (container != null) {
                                val titleText = ViewBindings.findChildViewById<View>(v, 2131364265) as AppCompatTextView?
                                if (titleText != null) {
                                    missingTextId = 2131364346
                                    val subtitleText =
                                        ViewBindings.findChildViewById<View>(v, 2131364346) as AppCompatTextView?
                                    if (subtitleText != null) {
                                        return SchedulePdfViewHolder(
                                            FourViewBinding(layout, container, titleText, subtitleText, 10)
                                        )
                                    }
                                }
                            } else {
                                missingTextId = 2131363635
                            }
                        } else {
                            missingTextId = 2131362910
                        }
                    } else {
                        missingTextId = 2131362433
                    }
                    val resourceName = v.resources.getResourceName(missingTextId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                else -> {
                    // Fallback for 999 and any other unmatched code: a horizontal line item that
                    // serves as a separator row.
                    val v: View? = LayoutInflater.from(context).inflate(R.layout.horizontal_line_item, null, false)
                    if (v == null) {
                        throw NullPointerException("rootView")
                    }
                    val layout = v as RelativeLayout
                    return SimpleViewHolder(layout)
                }
            }
        }
        val v: View? = LayoutInflater.from(context).inflate(2131558953, null, false)
        if (v == null) {
            throw NullPointerException("rootView")
        }
        val layout = v as ConstraintLayout
        return SimpleViewHolder(layout)
    }

    /**
     * Chooses a branch by holder class and uses position directly as a block index, so positions
     * must line up with those used by getItemViewType. Each branch catches and prints its own
     * exceptions, so a block with unexpected data leaves its row partly bound instead of crashing.
     * Views are only written when data is present, so a recycled holder keeps whatever earlier
     * values it is not given.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context: Context = this.context
        if (holder is HtmlViewHolder) {
            if (courseDescription != null) {
                try {
                    val courseBlockModel = courseDescription.overview?.blocks?.get(position)
                    // The type is checked again here because the holder class alone decided this
                    // branch.
                    if (courseBlockModel != null && courseBlockModel.type == "html") {
                        val title = courseBlockModel.title
                        if (title != null) {
                            // From API level N onward the two-argument Html.fromHtml is used, and older
                            // versions fall back to the single-argument Html.fromHtml.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                (holder.binding.titleText as AppCompatTextView).text =
                                    Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                @Suppress("DEPRECATION")
                                (holder.binding.titleText as AppCompatTextView).text =
                                    Html.fromHtml(title)
                            }
                        }
                        // The read-more toggle is shown only when there is full data to expand
                        // into.
                        if (courseBlockModel.data != null) {
                            (holder.binding.readMoreLayout as LinearLayout).visibility = View.VISIBLE
                        } else {
                            (holder.binding.readMoreLayout as LinearLayout).visibility = View.GONE
                        }

                        if (!isExpanded) {
                            val shortdata = courseBlockModel.shortdata
                            // A null shortdata leaves the web view, label, arrow and scroll
                            // position as they were.
                            if (shortdata != null) {
                                val ws = holder.binding.owvOverview as QuaraLixWebView
                                // Collapsing also scrolls the row's NestedScrollView back to the
                                // top so the shortened text starts in view.
                                loadHtml(ws, shortdata)
                                (holder.binding.readMoreText as AppCompatTextView).text =
                                    context.resources.getString(R.string.read_more)
                                (holder.binding.arrowImage as AppCompatImageView).rotation = 360f
                                (holder.binding.scrollView as NestedScrollView).scrollTo(0, 0)
                            }
                        } else {
                            // The full data may be of any type; toString turns it into the HTML
                            // that gets loaded.
                            val data = courseBlockModel.data
                            if (data != null) {
                                val ws = holder.binding.owvOverview as QuaraLixWebView
                                loadHtml(ws, data.toString())
                                (holder.binding.readMoreText as AppCompatTextView).text = "Read less"
                                (holder.binding.arrowImage as AppCompatImageView).rotation = 180f
                            }
                        }
                        (holder.binding.readMoreLayout as LinearLayout).setOnClickListener(
                            SwitchClickListener(
                                this,
                                position,
                                holder,
                                5
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (holder is SessionsViewHolder) {
            if (courseDescription != null) {
                try {
                    val blockModel = courseDescription.overview?.blocks
                    // Sessions are bound only when the course has more than one block. With a
                    // single block the row keeps its earlier text and gets no click listener.
                    if (blockModel != null && blockModel.size > 1) {
                        // The block data must be a list whose first entry is the title and second
                        // the subtitle. Example: ["Batch A", "Weekly"] shows those two strings.
                        // Fewer than two entries show "Coming soon" in both views. Null or
                        // non-list data throws, and the catch below handles it.
                        val value = courseDescription.overview?.blocks?.get(position)?.data as List<*>
                        if (value.size > 1) {
                            holder.binding.titleText.text =
                                value[0].toString()
                            holder.binding.subtitleText.text =
                                value[1].toString()
                        } else {
                            holder.binding.titleText.text =
                                "Coming soon"
                            holder.binding.subtitleText.text =
                                "Coming soon"
                        }
                        // The dispatcher receives the adapter and the position, not the block
                        // data.
                        holder.binding.innerLayout.setOnClickListener(
                            ClickDispatcher(
                                this,
                                position,
                                3
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (holder is SubjectsViewHolder) {
            try {
                (holder.binding.titleText as AppCompatTextView).text = "Subjects"
                (holder.binding.recyclerView as RecyclerView).setHasFixedSize(true)
                (holder.binding.recyclerView as RecyclerView).layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // This branch does not null-check courseDescription up front, so the chain may
                // yield null; that case falls to the hide check below.
                val courseBlockModel = courseDescription?.overview?.blocks?.get(position)
                if (courseBlockModel != null && courseBlockModel.data != null) {
                    // The data must be a list. It is passed unchanged to ItemsAdapter together
                    // with a CallbackLambda built on this adapter.
                    val list = courseBlockModel.data as List<*>
                    (holder.binding.container as LinearLayout).visibility = View.VISIBLE
                    val itemsAdapter = ItemsAdapter(context, list as List<Any?>, CallbackLambda(this, 0))
                    (holder.binding.recyclerView as RecyclerView).adapter = itemsAdapter
                }
                // Hides the whole row when the course, overview, block or data is missing or the
                // list is empty. Example: an empty list first gets VISIBLE and an adapter above,
                // and then this check sets it GONE.
                if (courseDescription == null || courseDescription.overview == null || courseBlockModel == null || courseBlockModel.data == null || (courseBlockModel.data as List<*>).size == 0) {
                    (holder.binding.container as LinearLayout).visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is CourseIncludesViewHolder) {
            try {
                (holder.binding.secondaryView as AppCompatTextView).text = "Your Course Includes"
                val recyclerView = holder.binding.primaryView as RecyclerView
                recyclerView.setHasFixedSize(true)
                // Two columns; orientation 1 is RecyclerView.VERTICAL.
                recyclerView.layoutManager = GridLayoutManager(context, 2, 1, false)
                // The decoration is added only when none is attached yet, so a recycled holder
                // keeps a single decoration.
                if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(ListDividerDecoration(context))
                recyclerView.itemAnimator = DefaultItemAnimator()
                if (courseDescription != null) {
                    // Reads the course-level courseincludes rather than a block. A null value
                    // leaves any earlier adapter in place.
                    val courseincludes = courseDescription.courseincludes
                    if (courseincludes != null) {
                        val adapter = AnalyticsAdapter(
                            context,
                            courseincludes, 2
                        )
                        recyclerView.adapter = adapter
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is MentorsViewHolder) {
            try {
                // Both dividers come from the same drawable resource and go to
                // GridDividerDecoration together with 2.
                val firstDivider: Drawable? =
                    ContextCompat.getDrawable(context, 2131231630)
                val secondDivider: Drawable? =
                    ContextCompat.getDrawable(context, 2131231630)
                (holder.binding.secondaryView as AppCompatTextView).text = "Your Mentors"
                val recyclerView = holder.binding.primaryView as RecyclerView
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = GridLayoutManager(context, 2, 1, false)
                recyclerView.itemAnimator = DefaultItemAnimator()
                val data = courseDescription?.overview?.blocks?.get(position)?.data
                if (data != null) {
                    val valueInt = data as List<*>
                    // The decoration is added only when there is more than one mentor and none is
                    // attached yet, so rebinding does not stack decorations. A single mentor gets
                    // none.
                    if (valueInt.size > 1 && recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(
                        GridDividerDecoration(
                            firstDivider,
                            secondDivider, 2
                        )
                    )

                    // Unlike the header row, the list comes from the block data at this position.
                    val adapter = AnalyticsAdapter(
                        context,
                        valueInt as List<Any>, 3
                    )
                    recyclerView.adapter = adapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is FaqViewHolder) {
            if (courseDescription != null) {
                try {
                    val data = courseDescription.overview?.blocks?.get(position)?.data
                    if (data != null) {
                        @Suppress("UNCHECKED_CAST")
                        val value = data as List<Any>
                        // An adapter is set only when the list has at least four entries and the
                        // fourth is non-null. DiscussAdapter still receives the whole list.
                        // Example: a three-entry list leaves the nested list without a new
                        // adapter.
                        if (value.size > 3 && value[3] != null) {
                            val adapter = DiscussAdapter(
                                context,
                                value,
                                CallbackLambda(this, 1)
                            )
                            (holder.binding.recyclerView as RecyclerView).adapter = adapter
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (holder is YoutubeVideoViewHolder) {
            try {
                val courseBlockModel = courseDescription?.overview?.blocks?.get(position)
                val map = courseBlockModel?.data as Map<*, *>?
                if (map != null) {
                    // Both keys must be non-null; otherwise nothing in the row is updated.
                    if (map["videoid"] != null && map["thumbnail"] != null) {
                        if (courseDescription != null) {
                            val title = courseBlockModel?.title
                            if (title != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    holder.binding.titleText.text =
                                        Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
                                } else {
                                    @Suppress("DEPRECATION")
                                    holder.binding.titleText.setText(
                                        Html.fromHtml(title)
                                    )
                                }
                            }
                        }
                        // The thumbnail must be a String. Any other type throws
                        // ClassCastException, which the catch below prints.
                        val thumb = map["thumbnail"] as String
                        val constants = Constants.VALUES
                        // The placeholder follows the "nightmode" flag in the "LoginPref"
                        // preferences, which defaults to false. Glide then replaces the
                        // placeholder with the loaded thumbnail.
                        val sharedPreferences: SharedPreferences =
                            context.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        if (sharedPreferences.getBoolean("nightmode", false)) {
                            Glide.with(context).load(thumb).placeholder(R.drawable.placeholder_video_dark)
                                .into(holder.binding.imageView)
                        } else {
                            Glide.with(context).load(thumb).placeholder(2131231328)
                                .into(holder.binding.imageView)
                        }

                        // The listener receives the whole map rather than only the video id.
                        holder.binding.container.setOnClickListener(
                            DispatchingClickListener(
                                this,
                                11,
                                map
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is YoutubeUrlViewHolder) {
            try {
                val courseBlockModel = courseDescription?.overview?.blocks?.get(position)
                // If the block or its data is null, or the data is not a map, the cast throws and
                // the row stays unbound.
                val map = courseBlockModel?.data as Map<*, *>
                // Both url and thumbnail must be present, although only url is used in this
                // branch.
                if (map["url"] != null && map["thumbnail"] != null) {
                    if (courseDescription != null) {
                        val title = courseBlockModel?.title
                        if (title != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                (holder.binding.primaryView as AppCompatTextView).text =
                                    Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                @Suppress("DEPRECATION")
                                (holder.binding.primaryView as AppCompatTextView).text =
                                    Html.fromHtml(title)
                            }
                        }
                    }
                    val youtubeVideoUrl = map["url"] as String

                    // The id pulled from the link is wrapped in a responsive iframe page.
                    val unencodedHtml =
                        buildYoutubeEmbedHtml(extractYoutubeId(youtubeVideoUrl))
                    val webView = holder.binding.secondaryView as WebView
                    // The web view is reconfigured on every bind: CourseWebViewClient, the
                    // constructor's chrome client, and JavaScript switched on for the embedded
                    // player.
                    webView.webViewClient = CourseWebViewClient()
                    webView.webChromeClient = webChromeClient
                    webView.isHapticFeedbackEnabled = false
                    webView.settings.javaScriptEnabled = true
                    @Suppress("DEPRECATION")
                    webView.settings.saveFormData = true
                    // With the asset base URL, relative references in the page resolve against the
                    // app's assets. Passing null as the history URL records none.
                    webView.loadDataWithBaseURL(
                        "file:///android_asset/",
                        unencodedHtml,
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is SchedulePdfViewHolder) {
            try {
                val courseBlockModel = courseDescription?.overview?.blocks?.get(position)
                // The data must be a String holding the URL. It is not displayed; it is only
                // handed to the click listener.
                val url = courseBlockModel?.data as String
                val title = courseBlockModel?.title
                if (title != null) {
                    val subtitle = courseBlockModel?.subtitle
                    // Title and subtitle are both required. If either is null, the texts and click
                    // listener are left unset.
                    if (subtitle != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            (holder.binding.titleText as AppCompatTextView).text =
                                Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
                            (holder.binding.subtitleText as AppCompatTextView).text =
                                Html.fromHtml(subtitle, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            @Suppress("DEPRECATION")
                            (holder.binding.titleText as AppCompatTextView).text =
                                Html.fromHtml(title)

                            @Suppress("DEPRECATION")
                            (holder.binding.subtitleText as AppCompatTextView).text =
                                Html.fromHtml(subtitle)
                        }
                        (holder.binding.container as RelativeLayout).setOnClickListener(
                            SwitchClickListener(
                                this,
                                position,
                                url,
                                6
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        // Returns the YouTube video id found in the URL, or an empty string
        fun extractYoutubeId(youtubeUrl: String?): String {
            // Starts blank so that the failure paths end in an empty result. That includes a null
            // URL, which makes Pattern.matcher throw.
            var vId: String? = ""
            try {
                // The lookbehind takes the characters after youtu.be/, watch?v=, /videos/ or
                // embed/, up to the first #, & or ?. For example, ...watch?v=abc123&t=10 yields
                // abc123. The dot in youtu.be is unescaped, so it matches any character.
                val pattern = Pattern.compile(
                    "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
                )
                val matcher = pattern.matcher(youtubeUrl)
                vId = if (matcher.find()) {
                    matcher.group()
                } else {
                    ""
                }
                // A blank first result leads to a second, broader check of the URL's shape.
                if (vId == null || vId.isBlank()) {
                    val pattern2 = Pattern.compile(
                        "^^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+"
                    )
                    val matcher2 = pattern2.matcher(youtubeUrl)
                    if (matcher2.find()) {
                        vId = matcher.group()
                    }
                }
                if (vId == null || vId.isBlank()) {
                    return ""
                }
            } catch (e: Exception) {
                // The exception is printed. With the id still blank, the caller gets an empty
                // string rather than an error.
                e.printStackTrace()
                if (vId == null || vId.isBlank()) {
                    return ""
                }
            }
            return vId ?: ""
        }

        /**
         * Loads only non-null, non-blank HTML and leaves the web view unchanged otherwise.
         * applyNightMode runs before every load, and exceptions are printed and swallowed.
         */
        fun loadHtml(webView: QuaraLixWebView, unencodedHtml: String?) {
            if (unencodedHtml != null && !unencodedHtml.isBlank()) {
                try {
                    webView.applyNightMode()
                    // The asset base URL lets relative references in the HTML resolve against the
                    // app's assets.
                    webView.loadDataWithBaseURL(
                        "file:///android_asset/",
                        unencodedHtml,
                        "text/html",
                        "UTF-8",
                        null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Builds a page embedding the id through the youtube-nocookie embed endpoint. The id is
         * also set as the playlist, so loop=1 repeats that single video. padding-bottom 56.25%
         * makes the container's height 9/16 of its width (a 16:9 box), and the iframe is
         * absolutely positioned to fill it. autoplay=0 means playback waits for the user.
         */
        fun buildYoutubeEmbedHtml(videoId: String): String {
            return """<style>
.video-container { 
position: relative; 
padding-bottom: 56.25%; 
padding-top: 35px; 
height: 0; 
overflow: hidden; 
}
.video-container iframe { 
position: absolute; 
top:0; 
left: 0; 
width: 100%; 
height: 100%; 
}
</style>
<div class="video-container">
<iframe class="youtube-player" style="border: 0;min-width: 100%; min-height: 100%; max-width: 100%; max-height: 100%;padding:0px; margin:0px" id="ytplayer" type="text/html" src="http://www.youtube-nocookie.com/embed/$videoId?&autohide=1&modestbranding=1&rel=0&controls=1&mode=opaque&wmode=transparent&loop=1&playlist=$videoId&showinfo=0&autoplay=0" frameborder="0" allowfullscreen autobuffer controls onclick="this.play()">
</iframe>
<body style=margin:0;padding:0><meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi" /></div>
"""
        }
    }
}

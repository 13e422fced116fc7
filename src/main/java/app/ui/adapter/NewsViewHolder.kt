/*
 * A RecyclerView adapter that serves one of three row sets, fixed by which constructor builds it
 * and recorded in viewType: lettered answer options, a dated news list with a header and a
 * trailing quiz-link row, or coloured progress tiles for sections. The shared fields items, extra,
 * auxData, markedIndex, selectedIndex and noHeader mean different things in each variant. For that
 * reason every override branches on viewType first and casts them to what that constructor stored.
 * getItemCount and getItemViewType fix the rows, onCreateViewHolder inflates each layout and
 * checks its required children, and onBindViewHolder fills them and attaches click listeners that
 * are given this adapter.
 */
package app.ui.adapter

import androidx.viewbinding.ViewBindings

import app.analytics.viewholders.TileViewHolder
import app.articles.ArticlesFragment
import app.binding.ItemPairBinding
import app.binding.LinearTextBinding
import app.currentaffairs.ClickHandler
import app.currentaffairs.DispatchingClickListener
import app.listeners.PositionClickListener
import app.binding.ProgressTileBinding as FourViewBinding
import app.tasks.ItemBinding
import app.view.holder.ItemBindingHolder
import app.view.holder.LinearLayoutBindingHolder
import app.view.holder.TextBindingHolder
import ui.holder.BindingItemViewHolder
import kotlin.jvm.functions.Function1
import android.text.Html as HtmlFormatter
import androidx.core.content.ContextCompat as DrawableLoader
import androidx.core.graphics.drawable.DrawableCompat as DrawableTint
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.g1_2
import `in`.quaralix.prep.skholar.data.models.ArticleData
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class NewsViewHolder : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation and drawable loading; the news variant casts it to FragmentActivity when
     * creating holders, which its constructor guarantees.
     */
    @JvmField
    val context: Context
    /**
     * Row data per variant: URL-encoded HTML option strings (0), an ArrayList of ArticleData (1),
     * or colour strings passed to Color.parseColor (2).
     */
    @JvmField
    val items: List<*>?
    @JvmField
    val extra: Any?
    @JvmField
    val auxData: Any?
    /** The news list's fragment (auxData) under the name its quiz-link click uses. */
    val owner get() = auxData
    /**
     * In variant 0 it reveals the answer by highlighting markedIndex; in variant 1 it drops the
     * header and quiz rows; in variant 2 it adds a percent sign to the shown value.
     */
    @JvmField
    var noHeader: Boolean = false


    // Selects the adapter variant: 0 quiz options, 1 news list, 2 section progress
    @JvmField
    val viewType: Int
    /**
     * Variant 0 uses it as the index of the correct option, variant 1 as the view type of article
     * rows, and variant 2 as the index into each section's number list.
     */
    @JvmField
    val markedIndex: Int
    /**
     * Variant 0 uses it as the picked option, with -1 meaning none; variant 1 uses it as the view
     * type of the quiz row; variant 2 uses it as the progress bar maximum.
     */
    @JvmField
    var selectedIndex: Int

    /**
     * The handler is kept in extra, and auxData holds the letters A to Z, indexed by position to
     * label each option.
     */
    constructor(markedIndex: Int, handler: Function1<Any?, Unit>?, context: Context, items: List<*>?) {
        this.viewType = 0
        this.context = context
        this.items = items
        this.markedIndex = markedIndex
        this.extra = handler
        this.selectedIndex = -1

        this.auxData = arrayOf(
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
        )
    }

    /**
     * markedIndex 1 and selectedIndex 2 double as the view-type numbers of article and quiz rows,
     * while the header uses 0, so the three must stay distinct.
     */
    constructor(activity: FragmentActivity, items: ArrayList<*>, noHeader: Boolean, date: String?, view: ArticlesFragment) {
        this.viewType = 1
        this.context = activity
        this.items = items
        this.noHeader = noHeader
        this.extra = date

        this.auxData = view
        this.markedIndex = 1
        this.selectedIndex = 2
    }

    /**
     * sectionList in extra supplies the keys into sectionData, and sectionColourList is matched to
     * it by position.
     */
    constructor(context: Context, sectionColourList: List<*>, sectionList: List<*>, sectionData: Map<*, *>?, markedIndex: Int, selectedIndex: Int, noHeader: Boolean) {
        this.viewType = 2
        this.context = context
        this.items = sectionColourList
        this.extra = sectionList
        this.auxData = sectionData
        this.markedIndex = markedIndex
        this.selectedIndex = selectedIndex
        this.noHeader = noHeader
    }

    /**
     * Example with 3 articles and a header: position 0 gives 0 (header), positions 1 to 3 give 1
     * (articles), and position 4 gives 2 (quiz). With noHeader every position gives markedIndex.
     * Other variants return the default, which onCreateViewHolder ignores.
     */
    override fun getItemViewType(position: Int): Int {
        if( this.viewType == 1 ){
            if( position == 0 && !noHeader ){
                return 0
            }
            else if( position == (items as ArrayList<*>).size + 1 && !noHeader ){
                return selectedIndex
            }
            return markedIndex
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Option text is percent-decoded and then parsed as HTML; any exception here is printed,
        // and the row stays partly bound.
        if (viewType == 0) {
            val binding = (viewHolder as BindingItemViewHolder).binding
            try {
                if (Build.VERSION.SDK_INT >= 24) {
                    binding.subtitleText.text = HtmlFormatter.fromHtml(URLDecoder.decode(items!![position] as String, "UTF-8"))
                } else {
                    binding.subtitleText.text = Html.fromHtml(URLDecoder.decode(items!![position] as String, "UTF-8"))
                }
                // Position 2 is labelled "C".
                binding.titleText!!.text = (auxData as Array<String>)[position]

                // Marks the selected option; with noHeader set, markedIndex is shown as the correct one
                if (selectedIndex == position) {
                    if (noHeader) {
                        // A selected correct option and a selected wrong one get different
                        // backgrounds; without noHeader, a selection gets a third background.
                        if (position == markedIndex) {
                            binding.subtitleText.setBackgroundResource(2131230936)
                        } else {
                            binding.subtitleText.setBackgroundResource(2131230937)
                        }
                    } else {
                        binding.subtitleText.setBackgroundResource(2131230907)
                    }
                } else if (noHeader) {
                    if (position == markedIndex) {
                        binding.subtitleText.setBackgroundResource(2131230936)
                    } else {
                        binding.subtitleText.setBackgroundResource(2131231799)
                    }
                } else {
                    binding.subtitleText.setBackgroundResource(2131231799)
                }
                // A new listener is attached on each bind, holding this adapter and the current
                // position, so a recycled row reports the position it now shows.
                binding.panel!!.setOnClickListener(PositionClickListener(this, position, 2))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (viewType == 1) {
            if (viewHolder is TextBindingHolder) {
                // Locale.ENGLISH keeps the formatted digits comparable with the passed date
                // string.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val cal = Calendar.getInstance()
                val date = sdf.format(cal.time)
                val dest = extra as String
                // An empty string gives "News", a match with today gives "Today's News", and
                // anything else gives "News for" followed by the string as passed.
                val title = if( dest.length == 0) "News" else if (date == dest) "Today's News" else "News for $dest"
                (viewHolder.binding.O as TextView).text = title

            }
            else if (viewHolder is ItemBindingHolder) {
                //view quiz link
                val binding = viewHolder.binding
                // The label and click listener are set on every bind of the quiz row.
                binding.linear2.text = "View Quiz"
                binding.linear2.setOnClickListener(
                    ClickHandler(this, 18)
                )
            }
            else if (viewHolder is LinearLayoutBindingHolder) {
                // The header shifts positions by one: with 3 articles, positions 1 to 3 map to
                // indices 0 to 2.
                val itemIndex  = if( noHeader ) position else position - 1
                val newsList = items as ArrayList<*>
                val article = newsList[itemIndex] as ArticleData
                val binding = viewHolder.binding
                (binding.topicText as TextView).text = article.nTopic
                (binding.shortContentText as TextView).text = article.nShortContent
                (viewHolder.binding.container as LinearLayout).setOnClickListener(
                    DispatchingClickListener(this, 9, article)
                )

                // When the header is shown, position equal to the list size is the last article,
                // so its bottom divider is hidden.
                if(position == newsList.size){
                    (viewHolder.binding.divider as View).visibility = View.GONE
                } else {
                    (viewHolder.binding.divider as View).visibility = View.VISIBLE
                }
            }
        } else {
            // Each tile looks up the section name at this position in auxData; a section with no
            // entry skips setting the progress and value text.
            val binding = (viewHolder as TileViewHolder).binding
            try {
                val progressBar = binding.progressBar as ProgressBar
                val topicTextView = binding.valueText as AppCompatTextView

                progressBar.max = selectedIndex

                val objectData = auxData as Map<*, *>
                val temp = objectData[(extra as List<*>)[position]] as List<*>?

                if (temp != null) {
                    // markedIndex picks the number shown: with the list [40, 75] and markedIndex
                    // 1, progress becomes 75 and the text is "75%" when noHeader is set.
                    val completeVal = (temp[markedIndex] as Number).toInt()

                    progressBar.progress = completeVal
                    topicTextView.visibility = View.VISIBLE
                    if( noHeader )
                        topicTextView.text = "${completeVal}%"
                    else
                        topicTextView.text = completeVal.toString()

                }

                // The progress drawable is set on each bind, and then its layer at index 1 is
                // tinted with this position's colour string; a malformed colour throws and is
                // caught below.
                progressBar.progressDrawable = DrawableLoader.getDrawable(
                    context,
                    2131231004
                )

                    (progressBar.progressDrawable as LayerDrawable).let {
                        val progressLayer = it.getDrawable(1)
                        DrawableTint.setTint(
                            progressLayer,
                            Color.parseColor(items!![position] as String)
                        )
                    }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Branching is on the adapter variant; only the news variant looks at the row viewType
     * parameter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when ( this.viewType) {
            0 -> {
                // missingId tracks the child being checked, so the exception names the first
                // required id that is absent.
                val view = LayoutInflater.from(context).inflate(2131558992, null, false)
                var missingId = 2131363635
                val container = ViewBindings.findChildViewById<View>(view, 2131363635) as RelativeLayout?
                if (container != null) {
                    missingId = 2131364270
                    val letterText = ViewBindings.findChildViewById<View>(view, 2131364270) as TextView?
                    if (letterText != null) {
                        missingId = 2131364197
                        val contentText = ViewBindings.findChildViewById<View>(view, 2131364197) as TextView?
                        if (contentText != null) {
                            val binding = ItemPairBinding(view as RelativeLayout, container, letterText, contentText, 0)
                            return BindingItemViewHolder(binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                val holder: RecyclerView.ViewHolder
                val context = context as FragmentActivity

                // The header is matched first, then markedIndex for articles; any other type, such
                // as selectedIndex, builds the quiz-link row.
                when (viewType) {
                    0 -> {
                        val view = LayoutInflater.from(context).inflate(2131558802, null, false)
                        if (view == null) {
                            throw NullPointerException("rootView")
                        }
                        val textView = view as TextView
                        val binding = g1_2(textView, 4, textView)
                        holder = TextBindingHolder(binding)
                    }

                    markedIndex -> {
                        val view = LayoutInflater.from(context).inflate(2131558803,null, false)
                        val container = view as LinearLayout
                        var missingId = 2131362375
                        val shortContentText = ViewBindings.findChildViewById<View>(view, 2131362375) as TextView?
                        if (shortContentText != null) {
                            missingId = 2131362377
                            // This child must exist, but it is not kept in the binding.
                            if (ViewBindings.findChildViewById<View>(view, 2131362377) as TextView? != null) {
                                missingId = 2131362378
                                val topicText = ViewBindings.findChildViewById<View>(view, 2131362378) as TextView?
                                if (topicText != null) {
                                    missingId = 2131362379
                                    val divider = ViewBindings.findChildViewById<View>(view, 2131362379)
                                    if (divider != null) {
                                        val binding = ItemBinding(container, container, shortContentText, topicText, divider, 8)
                                        return LinearLayoutBindingHolder(binding)
                                    }
                                }
                            }
                        }
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }

                    else -> {
                        val view = LayoutInflater.from(context).inflate(2131558801, null, false)
                        var missingId = 2131363468
                        val label = ViewBindings.findChildViewById<View>(view, 2131363468) as TextView?
                        if (label != null) {
                            missingId = 2131363469
                            // The ProgressBar is required here but not stored in the binding.
                            if (ViewBindings.findChildViewById<View>(view, 2131363469) as ProgressBar? != null) {
                                val binding = LinearTextBinding(view as LinearLayout, label, 0)
                                return ItemBindingHolder(binding)
                            }
                        }
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }

                // Only the header branch reaches this point, because the other branches return or
                // throw directly.
                return holder
            }
            else -> {
                val inflater = LayoutInflater.from(context)
                val v = FourViewBinding.inflate(inflater)
                return TileViewHolder(v)
            }
        }
    }

    /**
     * Variant 1 adds the header and quiz rows, so 3 articles give 5 rows, or 3 with noHeader.
     * Variant 2 counts the sections in extra, so the colour list must be at least that long.
     */
    override fun getItemCount(): Int {
        return when( viewType ) {
            0 -> {
                if (items.isNullOrEmpty()) 0 else items.size
            }
            1 -> {
                if( noHeader ) (items as ArrayList<*>).size else (items as ArrayList<*>).size + 2
            }
            else -> {
                val keywords = extra as List<*>?
                if (keywords.isNullOrEmpty()) 0 else keywords.size
            }
        }
    }
}

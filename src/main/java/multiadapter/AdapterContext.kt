/*
 * A single RecyclerView adapter drives several unrelated lists, choosing row layouts, bindings and
 * row counts from the mode fixed at construction: modes 0 to 8 each have a branch, and any other
 * mode takes a fallback branch. Three untyped slots, context, items and extra, carry each mode's
 * inputs, and every override casts them to the shapes its mode expects, so the constructor used
 * must match the mode. onCreateViewHolder inflates and checks a layout for the mode (in mode 0
 * also for the view type from getItemViewType), onBindViewHolder fills it from the slots, and
 * getItemCount sizes the list from whichever slot that mode counts. Images load through Glide,
 * with placeholder and error drawables picked by a night-mode flag read from shared preferences on
 * each bind.
 */
package multiadapter

import androidx.viewbinding.ViewBindings

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher
import app.adapter.AnalyticsAdapter
import app.adapters.MultiViewAdapter
import app.config.Constants
import app.decoration.LinearLayoutHolder
import app.discuss.PostSpinnerAdapter
import app.download.ui.ItemClickListener
import app.question.SpinnerSelectionListener
import app.skill.DescriptionHolder
import binding.SevenViewBinding
import com.bumptech.glide.Glide
import com.github.anastr.speedviewlib.SpeedView
import com.github.anastr.speedviewlib.components.Section
import com.google.android.gms.internal.ads.eh
import com.google.android.material.progressindicator.LinearProgressIndicator
import androidx.core.content.ContextCompat as ColorResolver
import de.hdodenhof.circleimageview.CircleImageView
import gallery.ClickHolder
import com.github.anastr.speedviewlib.Gauge as GaugeView
import android.text.Html as HtmlParser
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import `in`.quaralix.prep.data.dto.analytics.BlocksData
import `in`.quaralix.prep.data.dto.analytics.Legends
import `in`.quaralix.prep.data.dto.tortera.TorteRaContentItemModel
import `in`.quaralix.prep.data.dto.spokenenglishsummary.SummaryBlocksModel
import `in`.quaralix.prep.data.dto.spokenenglishsummary.SummaryItemModel
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.remote.ViewInflater
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.utils.ExpandableTextView
import `in`.quaralix.prep.views.CircularIndicatorProgressBar
import `in`.quaralix.prep.views.MaterialLetterIcon
import `in`.quaralix.prep.views.QuaraLixSeekArc
import app.binding.ElevenViewBinding
import app.binding.IconLabelItemBinding
import kotlin.jvm.internal.Ref.IntRef
import listeners.ExpandStateListener
import app.core2.ActionHolder as TwoViewBinding
import app.galtedor.player.QualityCallback
import progress.ProgressHelper
import multiadapter.RatingChangeListener
import app.tasks.ItemBinding
import app.analytics.viewholders.ButtonViewHolder
import app.analytics.viewholders.PanelViewHolder
import app.analytics.viewholders.SectionViewHolder
import testform.QualityHolder
import testform.SectionHolder
import ui.click.ClickListenerAdapter
import ui.holder.TextItemViewHolder
import viewholder2.PlainViewHolder
import views.EightViewBinding2 as ButtonBinding
import java.util.TreeMap
import app.videodownload.ui.QualityOption
import com.bumptech.glide.RequestBuilder

/**
 * One adapter serving several different lists; [mode] selects which list it shows.
 */
class AdapterContext : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once per adapter; getItemViewType, onBindViewHolder, onCreateViewHolder and getItemCount
     * all switch on it. Values 0 to 8 have their own branches, and every other value, including
     * the 9 set by the two-argument Context constructor, falls to the branch that builds and binds
     * DescriptionHolder rows.
     */
    @JvmField
    val mode: Int
    /**
     * Usually a Context, but not always: mode 1 reads it as the ArrayList of row texts and mode 4
     * as the selected resolution string. Code that reads it must know the mode before casting.
     */
    @JvmField
    var context: Any? = null
    /**
     * The row data, whose shape depends on mode: the block list (0), rating ints (1), option rows
     * (2), a TreeMap of sections keyed by position (3), QualityOption list (4), image entry lists
     * (5), color strings (6), legends (7), a BlocksData table (8) or content models (fallback).
     */
    @JvmField
    var items: Any? = null
    /**
     * Side data for the mode: the SummaryItemModel header (0), the TestLoaderActivity that stores
     * form answers (2), the selected section key (3), the picker callback (4), an Activity (5),
     * row titles (6), the BlocksData whose sectionrows are the rows (7), or an int palette (8 and
     * fallback).
     */
    @JvmField
    var extra: Any? = null

    /** Mode 4 (resolution picker): the chosen resolution, kept in context. */
    var selectedResolution: String?
        get() = context as String?
        set(value) { context = value }

    /** Mode 4: the picker's QualityCallback, kept in extra, told which option was chosen. */
    @Suppress("UNCHECKED_CAST")
    val callback: (Any?) -> Unit
        get() = extra as (Any?) -> Unit

    /** Redraws every row, e.g. after the selection changed. */
    fun refresh() {
        // Every row is rebound, so in mode 4 each checkbox re-reads the selection from context and
        // only the option matching selectedResolution ends up checked.
        notifyDataSetChanged()
    }

    /**
     * Leaves context, items and extra null until the public fields are filled. Modes 0, 4, 7 and 8
     * cast them to non-null types in getItemCount, so with those modes the fields must be set
     * before the list is measured.
     */
    constructor(mode: Int) : super() {
        this.mode = mode
    }

    /**
     * Stores all three slots unchanged for whatever mode is given; the caller must pass the shapes
     * that mode's bind and count branches cast to, or binding throws ClassCastException.
     */
    constructor(context: Context?, items: List<*>?, extra: Any?, mode: Int) : super() {
        this.mode = mode
        this.items = items
        this.context = context
        this.extra = extra
    }

    /**
     * Mode 8: items is the table BlocksData, and extra is an integer array read from resources
     * that serves as the palette each row title is hashed into for its ring and background color.
     */
    constructor(context: Context, items: BlocksData?) : super() {
        this.mode = 8
        this.context = context
        this.items = items
        extra = context.resources.getIntArray(2130903042)
    }

    /**
     * Mode 4: the option list, the currently selected resolution (null leaves every option
     * unchecked) and the callback, which the callback property later reads back from extra.
     */
    constructor(qualitiesItems: List<*>, context: String?, extra: QualityCallback?) : super() {
        this.mode = 4
        this.items = qualitiesItems
        this.context = context
        this.extra = extra
    }

    /**
     * Mode 7 swaps the usual roles: extra carries the BlocksData whose sectionrows become the
     * rows, and items carries the legends whose colors are matched against each row's desc.
     */
    constructor(mContext: Context, extra: BlocksData?, items: List<*>?) : super() {
        this.mode = 7
        this.context = mContext
        this.extra = extra
        this.items = items
    }

    /**
     * Mode 5: extra keeps the Activity; each item is a list whose entry 0 is an image URI string
     * and whose entry 1 decides whether the row gets a click handler.
     */
    constructor(context: Context, activity: Activity, items: List<*>?) : super() {
        this.mode = 5
        this.context = context
        this.extra = activity
        this.items = items
    }

    /**
     * Mode 9, served by the fallback branch: extra is an integer array from resources into which
     * letter icons hash their character to pick a shape color.
     */
    constructor(context: Context, items: List<*>?) : super() {
        this.mode = 9
        this.context = context
        this.items = items
        val intArray = context.resources.getIntArray(2130903040)
        extra = intArray
    }

    /**
     * Mode 0: the block list follows a header built from the SummaryItemModel in extra, so adapter
     * position p shows block p - 1 and position 0 is always the header.
     */
    constructor(context: Context, blocksList: List<*>, extra: SummaryItemModel?) : super() {
        this.mode = 0
        this.context = context
        this.items = blocksList
        this.extra = extra
    }

    /**
     * Binds mode 0 rows by holder type: HeaderHolder from extra, MeterHolder and SimpleHolder from
     * blocks[position - 1]. Optional texts are written only when present, so a null field leaves
     * the recycled view's earlier text, while pre-titles are hidden explicitly with GONE. Any
     * other holder, such as the plain row for unknown block types, gets nothing.
     */
    private fun bindSummary(holder: RecyclerView.ViewHolder, position: Int) {
        val summaryItem = extra as SummaryItemModel?
        val ctx = context as Context
        if (holder is HeaderHolder) {
            // One try covers the whole header: a null summaryItem at the !! below or a color
            // string Color.parseColor rejects stops binding at that step, and views after it keep
            // whatever they showed before.
            try {
                if (!summaryItem!!.pretitle.isBlank()) {
                    (holder.binding.fourthView as AppCompatTextView).visibility = View.VISIBLE
                    (holder.binding.fourthView as AppCompatTextView).text = summaryItem.pretitle
                } else {
                    (holder.binding.fourthView as AppCompatTextView).visibility = View.GONE
                }
                (holder.binding.thirdView as AppCompatTextView).text = summaryItem.leveltitle
                Constants.keys
                // Badge placeholder and error images follow the boolean nightmode under the
                // LoginPref preferences; the flag is read on every bind, so a change appears at
                // the next rebind.
                val prefs = ctx.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val loginPrefsEditor = prefs.edit()
                if (prefs.getBoolean("nightmode", false)) {
                    Glide.with(ctx)
                            .load(summaryItem.badge)
                            .s(2131231329)
                            .k(2131231329)
                            .into(holder.binding.firstView as AppCompatImageView)
                } else {
                    Glide.with(ctx)
                            .load(summaryItem.badge)
                            .s(2131231328)
                            .k(2131231328)
                            .into(holder.binding.firstView as AppCompatImageView)
                }
                // Score and maximum become one string styled around the slash. With score 45 and
                // scoremax 90 the text is "45/90" and indexOf("/") is 2, so "45" gets the first
                // color at 26dp and "/90" the second color at 18dp; the true flag on
                // AbsoluteSizeSpan makes both sizes density-independent.
                val signUpText = SpannableString("${summaryItem.score}/${summaryItem.scoremax}")
                signUpText.setSpan(ForegroundColorSpan(ColorResolver.getColor(ctx, 2131100705)), 0, signUpText.indexOf("/"), 0)
                signUpText.setSpan(AbsoluteSizeSpan(26, true), 0, signUpText.indexOf("/"), 0)
                signUpText.setSpan(ForegroundColorSpan(ColorResolver.getColor(ctx, 2131100706)), signUpText.indexOf("/"), signUpText.length, 0)
                signUpText.setSpan(AbsoluteSizeSpan(18, true), signUpText.indexOf("/"), signUpText.length, 0)
                (holder.binding.fifthView as AppCompatTextView).text = signUpText
                // A blank score text hides its view rather than showing an empty line, and a
                // recycled header cannot keep an earlier score text visible.
                if (!summaryItem.scoretext.isBlank()) {
                    (holder.binding.sixthView as AppCompatTextView).visibility = View.VISIBLE
                    (holder.binding.sixthView as AppCompatTextView).text = summaryItem.scoretext
                } else {
                    (holder.binding.sixthView as AppCompatTextView).visibility = View.GONE
                }
                (holder.binding.seventhView as AppCompatTextView).text = summaryItem.description
                (holder.binding.secondView as QuaraLixSeekArc).setShadowLayerRadius(0)
                (holder.binding.secondView as QuaraLixSeekArc).setProgressColor(Color.parseColor(summaryItem.color))
                (holder.binding.secondView as QuaraLixSeekArc).setMax(summaryItem.scoremax)
                (holder.binding.secondView as QuaraLixSeekArc).setProgress(summaryItem.progress)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The cast is outside any try, so a non-list items throws out of onBindViewHolder;
            // getItemCount already relies on the same cast for mode 0.
            val blocks = items as List<*>
            if (holder is MeterHolder) {
                try {
                    // Position 0 is the header, so position 3 binds blocks[2]; getItemViewType
                    // used the same offset to choose this holder's type.
                    val index = position - 1
                    val titleContent = (blocks[index] as SummaryBlocksModel).content
                    if (titleContent != null) {
                        val title = titleContent.title
                        if (title != null) {
                            (holder.binding.a0 as AppCompatTextView).text = title
                        }
                    }
                    val iconContent = (blocks[index] as SummaryBlocksModel).content
                    if (iconContent != null) {
                        val icon = iconContent.iconTitle
                        if (icon != null) {
                            // Icon loading has its own try, so a failure in Glide or the
                            // preference read leaves the icon unset but still lets colors,
                            // progress and texts below bind.
                            try {
                                Constants.keys
                                val prefs = ctx.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                                val loginPrefsEditor = prefs.edit()
                                if (prefs.getBoolean("nightmode", false)) {
                                    Glide.with(ctx)
                                            .load(icon)
                                            .s(2131231329)
                                            .k(2131231329)
                                            .into(holder.binding.P as AppCompatImageView)
                                } else {
                                    Glide.with(ctx)
                                            .load(icon)
                                            .s(2131231328)
                                            .k(2131231328)
                                            .into(holder.binding.P as AppCompatImageView)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    try {
                        val schemeContent = (blocks[index] as SummaryBlocksModel).content
                        if (schemeContent != null) {
                            val colorScheme = schemeContent.colorScheme
                            // Only a scheme of exactly two color strings is used, as the
                            // gradient's two stops; a scheme of one or three entries leaves the
                            // container's background as it was.
                            if (colorScheme != null && !colorScheme.isEmpty() && colorScheme.size == 2) {
                                val colors = listOf(Color.parseColor(colorScheme[0]), Color.parseColor(colorScheme[1])).toIntArray()
                                val shape = ColorResolver.getDrawable(ctx, 2131231902) as GradientDrawable
                                // mutate() gives this drawable its own state; without it setColors
                                // would change the constant state shared by every drawable loaded
                                // from the same resource, recoloring other rows that use it.
                                shape.mutate()
                                shape.setColors(colors)
                                (holder.binding.R as RelativeLayout).background = shape
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val colorContent = (blocks[index] as SummaryBlocksModel).content
                        if (colorContent != null) {
                            val color = colorContent.color
                            if (color != null) {
                                val shape = ColorResolver.getDrawable(ctx, 2131231901)
                                shape?.mutate()
                                // SRC_ATOP paints the block color only where the shape already has
                                // pixels and keeps the shape's alpha, so the drawable's outline
                                // survives the tint.
                                shape?.colorFilter = PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP)
                                (holder.binding.S as RelativeLayout).background = shape
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    (holder.binding.O as CircularIndicatorProgressBar).setRoundedCap(false)
                    (holder.binding.O as CircularIndicatorProgressBar).setProgressWidth(20)
                    (holder.binding.O as CircularIndicatorProgressBar).setBaseWidth(20)
                    // Progress color comes from the block and track color from a fixed resource;
                    // its own try keeps a bad color string from skipping the progress value and
                    // texts that follow.
                    try {
                        val colorContent = (blocks[index] as SummaryBlocksModel).content
                        if (colorContent != null) {
                            val color = colorContent.color
                            if (color != null) {
                                (holder.binding.O as CircularIndicatorProgressBar)
                                        .setColors(Color.parseColor(color), ColorResolver.getColor(ctx, 2131100707))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val progressContent = (blocks[index] as SummaryBlocksModel).content
                    if (progressContent != null) {
                        val prog = progressContent.progress
                        val maxContent = (blocks[index] as SummaryBlocksModel).content
                        // maxval defaults to 100 only when content is null. The progress is
                        // rounded and scaled to a percentage of maxval: progress 37.6 with maxval
                        // 50 rounds to 38, and 38 * 100 / 50 sets the ring to 76.
                        val progMax = maxContent?.maxval ?: 100
                        try {
                            (holder.binding.O as CircularIndicatorProgressBar)
                                    .setProgress((Math.round(prog.toDouble()) * 100 / progMax).toInt())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val progressTextContent = (blocks[index] as SummaryBlocksModel).content
                    if (progressTextContent != null) {
                        val progressText = progressTextContent.progressText
                        if (progressText != null) {
                            (holder.binding.Z as AppCompatTextView).text = progressText
                        }
                    }
                    val preTitleContent = (blocks[index] as SummaryBlocksModel).content
                    val preTitle = preTitleContent?.preTitle
                    // A blank or missing pre-title hides the view; because holders are recycled,
                    // the explicit GONE stops a previous block's pre-title from showing on this
                    // row.
                    if (preTitle != null && !preTitle.isBlank()) {
                        (holder.binding.Y as AppCompatTextView).visibility = View.VISIBLE
                        val preTitleTextContent = (blocks[index] as SummaryBlocksModel).content
                        if (preTitleTextContent != null) {
                            val preTitleText = preTitleTextContent.preTitle
                            if (preTitleText != null) {
                                (holder.binding.Y as AppCompatTextView).text = preTitleText
                            }
                        }
                    } else {
                        (holder.binding.Y as AppCompatTextView).visibility = View.GONE
                    }
                    val levelContent = (blocks[index] as SummaryBlocksModel).content
                    if (levelContent != null) {
                        val levelTitle = levelContent.levelTitle
                        if (levelTitle != null) {
                            (holder.binding.W as AppCompatTextView).text = levelTitle
                        }
                    }
                    val descriptionContent = (blocks[index] as SummaryBlocksModel).content
                    if (descriptionContent != null) {
                        val description = descriptionContent.description
                        if (description != null) {
                            (holder.binding.X as AppCompatTextView).text = description
                        }
                    }
                    val legendContent = (blocks[index] as SummaryBlocksModel).content
                    if (legendContent != null) {
                        val meterLegend = legendContent.meterLegend
                        if (meterLegend != null) {
                            val legendItems = meterLegend.items
                            if (legendItems != null && !legendItems.isEmpty()) {
                                val legendPreTitleContent = (blocks[index] as SummaryBlocksModel).content
                                val legendPreTitle = legendPreTitleContent?.preTitle
                                // The legend heading's visibility follows the block's preTitle,
                                // while its text comes from meterLegend.title. When legend items
                                // exist, the nested list gets a new LinearLayoutManager and a
                                // fresh AnalyticsAdapter over them on every bind; with no items,
                                // the nested list keeps what it had.
                                if (legendPreTitle != null && !legendPreTitle.isBlank()) {
                                    (holder.binding.V as AppCompatTextView).visibility = View.VISIBLE
                                    val legendTitleContent = (blocks[index] as SummaryBlocksModel).content
                                    if (legendTitleContent != null) {
                                        val titleLegend = legendTitleContent.meterLegend
                                        if (titleLegend != null) {
                                            val legendTitle = titleLegend.title
                                            if (legendTitle != null) {
                                                (holder.binding.V as AppCompatTextView).text = legendTitle
                                            }
                                        }
                                    }
                                } else {
                                    (holder.binding.V as AppCompatTextView).visibility = View.GONE
                                }
                                (holder.binding.T as RecyclerView).setLayoutManager(LinearLayoutManager(ctx))
                                (holder.binding.T as RecyclerView).setAdapter(AnalyticsAdapter(ctx, legendItems, 1))
                            }
                        }
                    }
                    // The recycled SpeedView still holds the previous block's sections, so each
                    // section's M is set to null, the list is emptied and the gauge refreshed
                    // before any new sections are added.
                    val speedometer: GaugeView = holder.binding.U as SpeedView
                    val sections = speedometer.sectionList
                    for (section in sections) {
                        (section as Section).M = null
                    }
                    sections.clear()
                    speedometer.refresh()
                    val meterContent = (blocks[index] as SummaryBlocksModel).content
                    if (meterContent != null) {
                        val meterModel = meterContent.meter
                        if (meterModel != null) {
                            // With an empty sections list the gauge stays cleared and unscaled,
                            // but the meter pre-title and title below are still written from
                            // meterModel.
                            if (!meterModel.sectionsList.isEmpty()) {
                                (holder.binding.U as SpeedView).b(meterModel.sectionsList)
                                (holder.binding.U as SpeedView).speedometerWidth = 45.0f
                                (holder.binding.U as SpeedView).ticks = meterModel.divisions
                                val multiple = IntRef()
                                // Gauge values are divided by maxval / 100, at least 1, and the
                                // same IntRef goes to TickLabelPrinter so it sees that divisor.
                                // Example: maxval 900 gives 9 and a value of 450 puts the needle
                                // at 50; maxval 50 gives 0 by integer division, raised to 1 so
                                // nothing divides by zero.
                                multiple.element = (meterModel.maxval / 100).coerceAtLeast(1)
                                (holder.binding.U as SpeedView).onPrintTickLabel = TickLabelPrinter(multiple, 0, this)
                                (holder.binding.U as SpeedView).setSpeedAt((meterModel.value / multiple.element).toFloat())
                            }
                            (holder.binding.b0 as AppCompatTextView).text = meterModel.preTitle
                            (holder.binding.c0 as AppCompatTextView).text = meterModel.title
                        }
                    }
                    // The Q view shows only under the last block: with 4 blocks, index 3 (adapter
                    // position 4) shows it and every other row hides it, which also resets
                    // recycled rows.
                    if (index == blocks.size - 1) {
                        (holder.binding.Q as View).visibility = View.VISIBLE
                    } else {
                        (holder.binding.Q as View).visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (holder is SimpleHolder) {
                // Same steps as the metered row without the legend and gauge, with one difference:
                // the icon load has no inner try, so an exception there skips every later field of
                // this row.
                try {
                    val index = position - 1
                    val titleContent = (blocks[index] as SummaryBlocksModel).content
                    if (titleContent != null) {
                        val title = titleContent.title
                        if (title != null) {
                            (holder.binding.title as AppCompatTextView).text = title
                        }
                    }
                    val iconContent = (blocks[index] as SummaryBlocksModel).content
                    if (iconContent != null) {
                        val icon = iconContent.iconTitle
                        if (icon != null) {
                            Constants.keys
                            val prefs = ctx.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            val loginPrefsEditor = prefs.edit()
                            if (prefs.getBoolean("nightmode", false)) {
                                Glide.with(ctx)
                                        .load(icon)
                                        .s(2131231329)
                                        .k(2131231329)
                                        .into(holder.binding.icon as AppCompatImageView)
                            } else {
                                Glide.with(ctx)
                                        .load(icon)
                                        .s(2131231328)
                                        .k(2131231328)
                                        .into(holder.binding.icon as AppCompatImageView)
                            }
                        }
                    }
                    try {
                        val schemeContent = (blocks[index] as SummaryBlocksModel).content
                        if (schemeContent != null) {
                            val colorScheme = schemeContent.colorScheme
                            if (colorScheme != null && !colorScheme.isEmpty() && colorScheme.size == 2) {
                                val colors = listOf(Color.parseColor(colorScheme[0]), Color.parseColor(colorScheme[1])).toIntArray()
                                val shape = ColorResolver.getDrawable(ctx, 2131231902) as GradientDrawable
                                shape.mutate()
                                shape.setColors(colors)
                                (holder.binding.container as RelativeLayout).background = shape
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val colorContent = (blocks[index] as SummaryBlocksModel).content
                        if (colorContent != null) {
                            val color = colorContent.color
                            if (color != null) {
                                // Uses its own base drawable for the tinted background, tinted
                                // with SRC_ATOP after mutate() exactly as the metered row does.
                                val shape = ColorResolver.getDrawable(ctx, 2131231898)
                                shape?.mutate()
                                shape?.colorFilter = PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP)
                                (holder.binding.bg as RelativeLayout).background = shape
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    (holder.binding.ring as CircularIndicatorProgressBar).setRoundedCap(false)
                    (holder.binding.ring as CircularIndicatorProgressBar).setProgressWidth(20)
                    (holder.binding.ring as CircularIndicatorProgressBar).setBaseWidth(20)
                    try {
                        val colorContent = (blocks[index] as SummaryBlocksModel).content
                        if (colorContent != null) {
                            val color = colorContent.color
                            if (color != null) {
                                (holder.binding.ring as CircularIndicatorProgressBar)
                                        .setColors(Color.parseColor(color), ColorResolver.getColor(ctx, 2131100707))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val progressContent = (blocks[index] as SummaryBlocksModel).content
                    if (progressContent != null) {
                        val prog = progressContent.progress
                        val maxContent = (blocks[index] as SummaryBlocksModel).content
                        val progMax = maxContent?.maxval ?: 100
                        try {
                            (holder.binding.ring as CircularIndicatorProgressBar)
                                    .setProgress((Math.round(prog.toDouble()) * 100 / progMax).toInt())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val progressTextContent = (blocks[index] as SummaryBlocksModel).content
                    if (progressTextContent != null) {
                        val progressText = progressTextContent.progressText
                        if (progressText != null) {
                            (holder.binding.progressText as AppCompatTextView).text = progressText
                        }
                    }
                    val preTitleContent = (blocks[index] as SummaryBlocksModel).content
                    val preTitle = preTitleContent?.preTitle
                    if (preTitle != null && !preTitle.isBlank()) {
                        (holder.binding.preTitle as AppCompatTextView).visibility = View.VISIBLE
                        val preTitleTextContent = (blocks[index] as SummaryBlocksModel).content
                        if (preTitleTextContent != null) {
                            val preTitleText = preTitleTextContent.preTitle
                            if (preTitleText != null) {
                                (holder.binding.preTitle as AppCompatTextView).text = preTitleText
                            }
                        }
                    } else {
                        (holder.binding.preTitle as AppCompatTextView).visibility = View.GONE
                    }
                    val levelContent = (blocks[index] as SummaryBlocksModel).content
                    if (levelContent != null) {
                        val levelTitle = levelContent.levelTitle
                        if (levelTitle != null) {
                            (holder.binding.levelTitle as AppCompatTextView).text = levelTitle
                        }
                    }
                    val descriptionContent = (blocks[index] as SummaryBlocksModel).content
                    if (descriptionContent != null) {
                        val description = descriptionContent.description
                        if (description != null) {
                            (holder.binding.description as AppCompatTextView).text = description
                        }
                    }
                    // Mirrors the metered row: the divider appears only under the final block, so
                    // the list ends with one separator whichever block type is last.
                    if (index == blocks.size - 1) {
                        (holder.binding.divider as View).visibility = View.VISIBLE
                    } else {
                        (holder.binding.divider as View).visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only mode 0 has more than one row layout: 0 for the header at position 0, 1 for "simple"
     * blocks, 2 for "metered" ones and -1 for any other blockType, which onCreateViewHolder turns
     * into a plain row that binds nothing. Blocks [simple, metered, chart] give types 0, 1, 2, -1.
     * Other modes use the default type.
     */
    override fun getItemViewType(position: Int): Int {
        when (mode) {
            0 -> {
                return if (position == 0) {
                    0
                } else {
                    val blockType = ((items as List<*>)[position - 1] as SummaryBlocksModel).blockType
                    if (blockType == "simple") 1 else if (blockType == "metered") 2 else -1
                }
            }
            else -> return super.getItemViewType(position)
        }
    }

    /**
     * Each branch casts the holder and slots to the types its onCreateViewHolder branch and
     * constructor produced; a mismatch throws ClassCastException unless that step sits inside one
     * of the try blocks.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                bindSummary(holder, position)
                return
            }
            1 -> {
                // Ratings come from items and labels from context, both indexed by
                // adapterPosition. getItemCount counts labels, so items needs at least as many
                // entries, and a null rating list or entry fails at the !!.
                val h = holder as TextItemViewHolder
                val ratings = items as ArrayList<*>?
                val id = (ratings?.get(h.adapterPosition) as Int?)!!
                var text: String? = null
                val texts = context as ArrayList<*>?
                if (texts != null) {
                    text = texts[h.adapterPosition] as String?
                }
                h.textView.text = text
                val ratingBar = h.ratingBar
                // Step size 1 keeps the bar to whole stars; the stored value goes in as progress,
                // and a RatingChangeListener built from this holder and adapter replaces any
                // listener from an earlier bind.
                ratingBar.setStepSize(1.0f)
                ratingBar.setProgress(id)
                ratingBar.setOnRatingBarChangeListener(RatingChangeListener(h, this))
                return
            }
            2 -> {
                if (holder is QualityHolder) {
                    // Each row is a list: entry 0 the label, entry 1 the form key, entry 2 the
                    // options. With a null or empty option list the spinner keeps whatever adapter
                    // and selection the recycled row had.
                    val list = (items as List<*>)[position] as ArrayList<Any>
                    holder.title.text = list[0].toString()
                    val sectional = list[2] as ArrayList<String>?
                    if (sectional != null && !sectional.isEmpty()) {
                        // A rebind after scrolling keeps the answer already stored for this key;
                        // otherwise the first option is stored and the spinner shows it.
                        val key = list[1].toString()
                        // Options [A, B, C] with B already stored keep B and select index 1; a
                        // stored Z that is not among the options is replaced by A, which is saved
                        // and shown at index 0.
                        val value = (extra as TestLoaderActivity).formValues[key]?.takeIf { it in sectional } ?: sectional[0]
                        // Store it as the answer
                        (extra as TestLoaderActivity).saveFormValue(key, value)
                        // A new spinner adapter and a SpinnerSelectionListener holding this row's
                        // key are created on every bind, so a recycled spinner never carries the
                        // previous row's key.
                        val menu = PostSpinnerAdapter(this, context as Context, sectional, 1)
                        val menuItemListener = SpinnerSelectionListener(this, key)
                        val spinner = holder.spinner
                        spinner.onItemSelectedListener = menuItemListener
                        spinner.adapter = menu
                        spinner.setSelection(sectional.indexOf(value))
                    }
                }
                return
            }
            3 -> {
                if (holder is SectionHolder) {
                    // Sections are fetched by key equal to position, so the TreeMap must hold keys
                    // 0 to size - 1; a gap makes sections[position] null and the cast throws.
                    val sections = items as TreeMap<Int, SectionKeyValue>
                    // The last row's divider is INVISIBLE rather than GONE, so it still takes its
                    // space and every row keeps the same height.
                    if (position == sections.size - 1) {
                        holder.divider.visibility = View.INVISIBLE
                    } else {
                        holder.divider.visibility = View.VISIBLE
                    }
                    val key = (sections[position] as SectionKeyValue).key
                    // The row whose key equals the key in extra gets the first color and all
                    // others the second; with extra "B", only the section keyed "B" is
                    // highlighted.
                    val equals = (extra as String).equals(key)
                    val ctx = context as Context
                    if (equals) {
                        holder.title.setTextColor(ColorResolver.getColor(ctx, 2131099700))
                    } else {
                        holder.title.setTextColor(ColorResolver.getColor(ctx, 2131099922))
                    }
                    holder.title.text = (sections[position] as SectionKeyValue).key
                }
                return
            }
            4 -> {
                // A null selection unchecks every row; otherwise only the option whose resolution
                // string matches exactly is checked, so "720p" never matches "720P".
                val h = holder as LinearLayoutHolder
                val option = (items as List<*>)[position] as QualityOption
                val binding = h.binding
                (binding.secondView as TextView).text = option.resolution
                val selectedResolution = context as String?
                val checkBox = binding.firstView as CheckBox
                if (selectedResolution != null) {
                    checkBox.isChecked = option.resolution == selectedResolution
                } else {
                    checkBox.isChecked = false
                }
                // Row and checkbox get separate ItemClickListener instances, passed 0 and 1,
                // because a CheckBox handles its own clicks and does not pass them to the row's
                // listener.
                val itemClickListener = ItemClickListener(this, option, 0)
                h.itemView.setOnClickListener(itemClickListener)
                checkBox.setOnClickListener(ItemClickListener(this, option, 1))
                return
            }
            5 -> {
                val h = holder as ClickHolder
                // Entry 0 of the row's list is read before anything else; if that read throws, for
                // example on an empty list, the error is printed and the row is left as it was.
                val images = items as List<*>
                val item: Any?
                try {
                    item = (images[position] as List<*>)[0]
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val binding = h.binding
                try {
                    if (item != null) {
                        // The URI is parsed from the string at entry 0 and loaded with a
                        // placeholder but no error drawable; a null entry 0 skips the load and
                        // keeps the recycled image.
                        Glide.with(context as Context)
                                .load(Uri.parse((images[h.adapterPosition] as List<*>)[0] as String))
                                .s(2131231328)
                                .into(binding.secondView as ImageView)
                    }
                    // The click handler is set only when the second entry is non-null. Otherwise
                    // any handler from an earlier bind is removed.
                    if ((images[position] as List<*>)[1] != null) {
                        (binding.firstView as LinearLayout).setOnClickListener(ClickListenerAdapter(this, 0, h))
                    } else {
                        (binding.firstView as LinearLayout).setOnClickListener(null)
                        (binding.firstView as LinearLayout).isClickable = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            6 -> {
                // Titles come from extra and background colors from items at the same position.
                // getItemCount counts titles, so items needs one color string per title, and an
                // unparseable color throws out of onBindViewHolder because this branch has no try.
                val binding = (holder as SectionViewHolder).binding
                binding.title.text = (extra as List<*>)[position] as CharSequence?
                val color = Color.parseColor((items as List<*>)[position] as String)
                binding.bg.setBackgroundColor(color)
                return
            }
            7 -> {
                val legends = items as List<*>?
                if (holder is PanelViewHolder) {
                    // setTrackCornerRadius shares a try with reading SDK_INT; if it throws, the
                    // error is printed and no other field of the row is bound.
                    val sdkInt: Int
                    try {
                        (holder.binding.indicator as LinearProgressIndicator).setTrackCornerRadius(10)
                        sdkInt = Build.VERSION.SDK_INT
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    val data = extra as BlocksData
                    try {
                        // On API 24 (N) and later the progress goes through
                        // ProgressHelper.setAnimatedProgress; older versions set it directly.
                        // toInt drops any fraction of percval, so 66.9 becomes 66.
                        if (sdkInt >= Build.VERSION_CODES.N) {
                            ProgressHelper.setAnimatedProgress(holder.binding.indicator as LinearProgressIndicator,
                                    data.sectionrows[position].percval.toInt())
                        } else {
                            (holder.binding.indicator as LinearProgressIndicator)
                                    .setProgress(data.sectionrows[position].percval.toInt())
                        }
                        (holder.binding.title as AppCompatTextView).text = data.sectionrows[position].name.toString()
                        (holder.binding.value as AppCompatTextView).text =
                                data.sectionrows[position].value.toDouble().toString() + " - " + data.sectionrows[position].desc
                        // The value text reads "12.0 - Good" for value 12 and desc Good. Every
                        // legend whose name equals the row's desc sets the bar color, so with
                        // duplicate names the last wins and with none the bar keeps its current
                        // color.
                        val size = legends!!.size
                        for (i in 0 until size) {
                            if ((legends[i] as Legends).name.equals(data.sectionrows[position].desc)) {
                                (holder.binding.indicator as LinearProgressIndicator)
                                        .setIndicatorColor(Color.parseColor((legends[i] as Legends).color))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }
            8 -> {
                if (holder is ButtonViewHolder) {
                    val data = items as BlocksData
                    // With showprogress set, ring, container, heading and value are made visible;
                    // otherwise all four are hidden. Both paths run on every bind, so recycled
                    // rows are reset either way.
                    if (data.showprogress) {
                        val binding = holder.binding
                        (binding.ring as CircularIndicatorProgressBar).visibility = View.VISIBLE
                        (binding.ringContainer as RelativeLayout).visibility = View.VISIBLE
                        val heading = binding.heading as TextView
                        heading.visibility = View.VISIBLE
                        (binding.value as TextView).visibility = View.VISIBLE
                        val ring = binding.ring as CircularIndicatorProgressBar
                        ring.setRoundedCap(true)
                        ring.setProgressWidth(20)
                        val obtainedValue = data.obtainedValue
                        // Ring progress is obtained over max as a percentage: obtained 7.4 and max
                        // 10 round to 7, then 700 / 10 gives 70 and the text reads "7.4/10". A
                        // null or non-positive value, or any exception such as a zero maximum in
                        // the Long division, sets 0.
                        if (obtainedValue != null && obtainedValue[position] != null) {
                            if ((data.obtainedValue[position] as Number).toDouble() > 0.0) {
                                try {
                                    val progressBar = holder.binding.ring as CircularIndicatorProgressBar
                                    val scaled = Math.round((data.obtainedValue[position] as Number).toDouble()) * 100
                                    progressBar.setProgress((scaled / (data.progressMaxValue[position] as Number).toLong()).toInt())
                                    (holder.binding.value as TextView).text =
                                            (data.obtainedValue[position] as Number).toDouble().toString() + "/" +
                                            (data.progressMaxValue[position] as Number).toInt()
                                } catch (e: Exception) {
                                    ring.setProgress(0)
                                }
                            } else {
                                ring.setProgress(0)
                            }
                        } else {
                            ring.setProgress(0)
                        }
                        heading.text = data.progressHeadingText
                    } else {
                        val binding = holder.binding
                        (binding.ring as CircularIndicatorProgressBar).visibility = View.GONE
                        (binding.heading as TextView).visibility = View.GONE
                        (binding.value as TextView).visibility = View.GONE
                        (binding.ringContainer as RelativeLayout).visibility = View.GONE
                    }
                    // getItemCount added one position beyond the table rows. With 3 rows,
                    // positions 0 to 2 bind tableRowList entries and position 3 binds lastrow with
                    // a null row list; the !! throws if tableRowList is null.
                    val rowCount = data.tableRowList?.size!!
                    val ctx = context as Context
                    val colors = extra as IntArray?
                    if (position < rowCount) {
                        val binding = holder.binding
                        val title = binding.title as TextView
                        title.text = data.tableRowList?.get(position)?.get(0)?.toString()
                        // The palette index is the absolute hashCode of the first cell's text
                        // modulo the palette size, so a title keeps the same color on every bind
                        // and the ring and title background always share it.
                        val ringColor = colors!![Math.abs(data.tableRowList?.get(position)?.get(0)?.toString().hashCode()) % colors.size]
                        val trackColor = ColorResolver.getColor(ctx, 2131100638)
                        (binding.ring as CircularIndicatorProgressBar).setColors(ringColor, trackColor)
                        val titleColor = colors[Math.abs(data.tableRowList?.get(position)?.get(0)?.toString().hashCode()) % colors.size]
                        val titleView = binding.title as TextView
                        titleView.setBackgroundColor(titleColor)
                        val layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
                        val list = binding.list as RecyclerView
                        list.setLayoutManager(layoutManager)
                        val row = data.tableRowList?.get(position)
                        // A new vertical LinearLayoutManager and MultiViewAdapter are set on each
                        // bind; the nested adapter also gets the title row, last row, cell type
                        // and the title text just displayed.
                        list.setAdapter(MultiViewAdapter(context as Context, row!!, data.titlerow, data.lastrow,
                                data.cellType, titleView.text.toString()))
                    } else {
                        val binding = holder.binding
                        val title = binding.title as TextView
                        title.text = data.lastrow?.get(0).toString()
                        val ringColor = colors!![Math.abs(data.lastrow?.get(0).toString().hashCode()) % colors.size]
                        val trackColor = ColorResolver.getColor(ctx, 2131100638)
                        (binding.ring as CircularIndicatorProgressBar).setColors(ringColor, trackColor)
                        val titleColor = colors[Math.abs(data.lastrow?.get(0).toString().hashCode()) % colors.size]
                        val titleView = binding.title as TextView
                        titleView.setBackgroundColor(titleColor)
                        val layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
                        val list = binding.list as RecyclerView
                        list.setLayoutManager(layoutManager)
                        list.setAdapter(MultiViewAdapter(context as Context, null, data.titlerow, data.lastrow,
                                data.cellType, titleView.text.toString()))
                    }
                }
                return
            }
            else -> {
                // Fallback for mode 9 and any mode above 8. extra must be a non-null int palette
                // and items a list of TorteRaContentItemModel; the palette cast sits outside the
                // try and throws if extra is null.
                val h = holder as DescriptionHolder
                val colors = extra as IntArray
                val binding = h.binding
                val contents = items as List<*>?
                val titleView = binding.fifthView as AppCompatTextView
                val description = binding.secondView as ExpandableTextView
                val ctx = context as Context
                val icon = binding.thirdView as MaterialLetterIcon
                val avatar = binding.firstView as CircleImageView
                try {
                    // The plain name written first goes to the same view the HTML line writes
                    // later, so it is replaced unless an exception stops the bind before then.
                    var name: String? = null
                    if (contents != null) {
                        val model = contents[position] as TorteRaContentItemModel?
                        if (model != null) {
                            name = model.name
                        }
                    }
                    titleView.text = name
                    val requestOptions = ImageRequestOptions().centerCrop()
                    val img = (contents!![position] as TorteRaContentItemModel).img
                    // A non-blank image URL shows the round avatar, cropped by centerCrop, and
                    // hides the letter icon; otherwise a non-blank portraitchar shows the icon
                    // instead. With neither, both views keep the visibility this holder already
                    // had.
                    if (img != null && !img.isBlank()) {
                        val image = (contents[position] as TorteRaContentItemModel).img
                        avatar.visibility = View.VISIBLE
                        icon.visibility = View.GONE
                        Constants.keys
                        val prefs = ctx.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        val loginPrefsEditor = prefs.edit()
                        if (!prefs.getBoolean("nightmode", false)) {
                            Glide.with(ctx)
                                    .load(image)
                                    .k(2131231437)
                                    .apply(requestOptions)
                                    .s(2131231437)
                                    .into(avatar)
                        } else {
                            Glide.with(ctx)
                                    .load(image)
                                    .k(2131231438)
                                    .apply(requestOptions)
                                    .s(2131231438)
                                    .into(avatar)
                        }
                    } else {
                        val portraitchar = (contents[position] as TorteRaContentItemModel).portraitchar
                        if (portraitchar != null && !portraitchar.isBlank()) {
                            val portraitChar = (contents[position] as TorteRaContentItemModel).portraitchar
                            avatar.visibility = View.GONE
                            icon.visibility = View.VISIBLE
                            // The shape color is the letter's hashCode made positive and reduced
                            // modulo the palette size: with 5 colors, a hashCode of 67 picks index
                            // 2, and the same letter always gets the same color.
                            icon.setShapeColor(colors[Math.abs(portraitChar.hashCode()) % colors.size])
                            icon.setLetter(portraitChar)
                        }
                    }
                    description.setText((contents[position] as TorteRaContentItemModel).fulltext)
                    // Rating text and stars sit in a try whose exceptions are dropped, so a bad
                    // rating leaves those two views as they were while the rest of the row still
                    // binds.
                    try {
                        (binding.sixthView as AppCompatTextView).text =
                                (contents[position] as TorteRaContentItemModel).rating.toFloat().toString()
                        (binding.fourthView as RatingBar).rating =
                                (contents[position] as TorteRaContentItemModel).rating.toFloat()
                    } catch (ignored: Exception) {
                    }
                    // The click handler is a ClickDispatcher built from this adapter, the position
                    // at bind time and 29, replacing any handler left by an earlier bind.
                    h.itemView.setOnClickListener(ClickDispatcher(this, position, 29))
                    Constants.keys
                    val prefs = ctx.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val loginPrefsEditor = prefs.edit()
                    // Night mode changes only the desc part's color, a dark one by day and white
                    // by night; the name is bold in the same fixed color in both cases.
                    val nightMode = prefs.getBoolean("nightmode", false)
                    val title = binding.fifthView as AppCompatTextView
                    if (!nightMode) {
                        // Both SDK branches build the same markup, bold name, a separator, then
                        // desc, and call the same one-argument fromHtml through two import names.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            title.text = HtmlParser.fromHtml("<b><font color=\"#348BCF\">" + (contents[position] as TorteRaContentItemModel).name
                                    + "</font></b>" +
                                    " | <font color=\"#282828\">" + (contents[position] as TorteRaContentItemModel).desc + "</font>")
                        } else {
                            title.text = Html.fromHtml("<b><font color=\"#348BCF\">" + (contents[position] as TorteRaContentItemModel).name + "</font></b>" +
                                    " | <font color=\"#282828\">" + (contents[position] as TorteRaContentItemModel).desc + "</font>")
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        title.text = HtmlParser.fromHtml("<b><font color=\"#348BCF\">" + (contents[position] as TorteRaContentItemModel).name
                                + "</font></b>" +
                                " | <font color=\"#FFFFFF\">" + (contents[position] as TorteRaContentItemModel).desc + "</font>")
                    } else {
                        title.text = Html.fromHtml("<b><font color=\"#348BCF\">" + (contents[position] as TorteRaContentItemModel).name + "</font></b>" +
                                " | <font color=\"#FFFFFF\">" + (contents[position] as TorteRaContentItemModel).desc + "</font>")
                    }
                    // The expand-state listener and read-more text are set last, so an exception
                    // earlier in the bind leaves both from the holder's previous row.
                    description.setOnStateChangeListener(ExpandStateListener())
                    description.setReadMoreText((contents[position] as TorteRaContentItemModel).readmore)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // No setup is needed when the adapter is attached.
    }

    /**
     * Inflates the layout for the mode, and in mode 0 for the view type, then finds views by id.
     * Most branches use a do/while(false) block: missingId is set before each lookup, the first
     * null breaks out, and the NullPointerException after the block names that id's resource. Some
     * lookups are only checked, so the layout must contain those views as well.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val ctx = context as Context
                if (viewType == 0) {
                    // Inflated with a null parent, so the root's layout_ attributes are not turned
                    // into layout params; the LayoutManager supplies default params when the
                    // RecyclerView adds the row.
                    val root = LayoutInflater.from(ctx).inflate(2131559042, null, false)
                    var missingId = 2131362454
                    do {
                        // If the badge lookup returns null, missingId already holds the badge's id
                        // and the exception names that resource; the card found before it is only
                        // checked and not kept.
                        ViewBindings.findChildViewById<View>(root, 2131362454) as CardView? ?: break
                        missingId = 2131362936
                        val badge = ViewBindings.findChildViewById<View>(root, 2131362936) as AppCompatImageView? ?: break
                        missingId = 2131363552
                        ViewBindings.findChildViewById<View>(root, 2131363552) as RelativeLayout? ?: break
                        missingId = 2131363672
                        ViewBindings.findChildViewById<View>(root, 2131363672) as RelativeLayout? ?: break
                        missingId = 2131363856
                        val arc = ViewBindings.findChildViewById<View>(root, 2131363856) as QuaraLixSeekArc? ?: break
                        missingId = 2131364286
                        val levelTitle = ViewBindings.findChildViewById<View>(root, 2131364286) as AppCompatTextView? ?: break
                        missingId = 2131364287
                        val pretitle = ViewBindings.findChildViewById<View>(root, 2131364287) as AppCompatTextView? ?: break
                        missingId = 2131364341
                        val score = ViewBindings.findChildViewById<View>(root, 2131364341) as AppCompatTextView? ?: break
                        missingId = 2131364342
                        val scoreText = ViewBindings.findChildViewById<View>(root, 2131364342) as AppCompatTextView? ?: break
                        missingId = 2131364357
                        val description = ViewBindings.findChildViewById<View>(root, 2131364357) as AppCompatTextView? ?: break
                        val binding = SevenViewBinding(root as RelativeLayout, badge, arc, levelTitle, pretitle, score,
                                scoreText, description, 11)
                        return HeaderHolder(binding)
                    } while (false)
                    val resourceName = root.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                if (viewType == 1) {
                    val root = LayoutInflater.from(ctx).inflate(2131559044, null, false)
                    var missingId = 2131362320
                    do {
                        val ring = ViewBindings.findChildViewById<View>(root, 2131362320) as CircularIndicatorProgressBar? ?: break
                        missingId = 2131362452
                        ViewBindings.findChildViewById<View>(root, 2131362452) as CardView? ?: break
                        missingId = 2131362453
                        ViewBindings.findChildViewById<View>(root, 2131362453) as CardView? ?: break
                        missingId = 2131362966
                        val icon = ViewBindings.findChildViewById<View>(root, 2131362966) as AppCompatImageView? ?: break
                        missingId = 2131363145
                        val divider = ViewBindings.findChildViewById<View>(root, 2131363145) as View? ?: break
                        missingId = 2131363584
                        val layout = ViewBindings.findChildViewById<View>(root, 2131363584) as RelativeLayout? ?: break
                        missingId = 2131363613
                        ViewBindings.findChildViewById<View>(root, 2131363613) as RelativeLayout? ?: break
                        missingId = 2131363649
                        ViewBindings.findChildViewById<View>(root, 2131363649) as RelativeLayout? ?: break
                        missingId = 2131363669
                        ViewBindings.findChildViewById<View>(root, 2131363669) as RelativeLayout? ?: break
                        missingId = 2131363670
                        val innerLayout = ViewBindings.findChildViewById<View>(root, 2131363670) as RelativeLayout? ?: break
                        missingId = 2131363695
                        ViewBindings.findChildViewById<View>(root, 2131363695) as RelativeLayout? ?: break
                        missingId = 2131364400
                        val firstText = ViewBindings.findChildViewById<View>(root, 2131364400) as AppCompatTextView? ?: break
                        missingId = 2131364401
                        val secondText = ViewBindings.findChildViewById<View>(root, 2131364401) as AppCompatTextView? ?: break
                        missingId = 2131364402
                        val thirdText = ViewBindings.findChildViewById<View>(root, 2131364402) as AppCompatTextView? ?: break
                        missingId = 2131364403
                        val fourthText = ViewBindings.findChildViewById<View>(root, 2131364403) as AppCompatTextView? ?: break
                        missingId = 2131364404
                        val fifthText = ViewBindings.findChildViewById<View>(root, 2131364404) as AppCompatTextView? ?: break
                        val binding = ElevenViewBinding(root as RelativeLayout, ring, icon, divider, layout, innerLayout,
                                firstText, secondText, thirdText, fourthText, fifthText)
                        return SimpleHolder(binding)
                    } while (false)
                    val resourceName = root.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                if (viewType == 2) {
                    val root = LayoutInflater.from(ctx).inflate(2131559043, null, false)
                    var missingId = 2131362319
                    do {
                        val ring = ViewBindings.findChildViewById<View>(root, 2131362319) as CircularIndicatorProgressBar? ?: break
                        missingId = 2131362442
                        ViewBindings.findChildViewById<View>(root, 2131362442) as CardView? ?: break
                        missingId = 2131362443
                        ViewBindings.findChildViewById<View>(root, 2131362443) as CardView? ?: break
                        missingId = 2131362939
                        val icon = ViewBindings.findChildViewById<View>(root, 2131362939) as AppCompatImageView? ?: break
                        missingId = 2131363145
                        val divider = ViewBindings.findChildViewById<View>(root, 2131363145) as View? ?: break
                        missingId = 2131363572
                        ViewBindings.findChildViewById<View>(root, 2131363572) as RelativeLayout? ?: break
                        missingId = 2131363584
                        val layout = ViewBindings.findChildViewById<View>(root, 2131363584) as RelativeLayout? ?: break
                        missingId = 2131363585
                        ViewBindings.findChildViewById<View>(root, 2131363585) as RelativeLayout? ?: break
                        missingId = 2131363613
                        ViewBindings.findChildViewById<View>(root, 2131363613) as RelativeLayout? ?: break
                        missingId = 2131363618
                        ViewBindings.findChildViewById<View>(root, 2131363618) as RelativeLayout? ?: break
                        missingId = 2131363619
                        ViewBindings.findChildViewById<View>(root, 2131363619) as RelativeLayout? ?: break
                        missingId = 2131363620
                        ViewBindings.findChildViewById<View>(root, 2131363620) as RelativeLayout? ?: break
                        missingId = 2131363621
                        val innerLayout = ViewBindings.findChildViewById<View>(root, 2131363621) as RelativeLayout? ?: break
                        missingId = 2131363622
                        ViewBindings.findChildViewById<View>(root, 2131363622) as RelativeLayout? ?: break
                        missingId = 2131363649
                        ViewBindings.findChildViewById<View>(root, 2131363649) as RelativeLayout? ?: break
                        missingId = 2131363695
                        ViewBindings.findChildViewById<View>(root, 2131363695) as RelativeLayout? ?: break
                        missingId = 2131363768
                        val legendList = ViewBindings.findChildViewById<View>(root, 2131363768) as RecyclerView? ?: break
                        missingId = 2131363922
                        val speedView = ViewBindings.findChildViewById<View>(root, 2131363922) as SpeedView? ?: break
                        missingId = 2131364306
                        val firstText = ViewBindings.findChildViewById<View>(root, 2131364306) as AppCompatTextView? ?: break
                        missingId = 2131364307
                        val secondText = ViewBindings.findChildViewById<View>(root, 2131364307) as AppCompatTextView? ?: break
                        missingId = 2131364308
                        val thirdText = ViewBindings.findChildViewById<View>(root, 2131364308) as AppCompatTextView? ?: break
                        missingId = 2131364309
                        val fourthText = ViewBindings.findChildViewById<View>(root, 2131364309) as AppCompatTextView? ?: break
                        missingId = 2131364310
                        val fifthText = ViewBindings.findChildViewById<View>(root, 2131364310) as AppCompatTextView? ?: break
                        missingId = 2131364311
                        val sixthText = ViewBindings.findChildViewById<View>(root, 2131364311) as AppCompatTextView? ?: break
                        missingId = 2131364476
                        val meterPreTitle = ViewBindings.findChildViewById<View>(root, 2131364476) as AppCompatTextView? ?: break
                        missingId = 2131364477
                        val meterTitle = ViewBindings.findChildViewById<View>(root, 2131364477) as AppCompatTextView? ?: break
                        missingId = 2131364549
                        val line = ViewBindings.findChildViewById<View>(root, 2131364549) as View? ?: break
                        val binding = eh(root as RelativeLayout, ring, icon, divider, layout, innerLayout, legendList,
                                speedView, firstText, secondText, thirdText, fourthText, fifthText, sixthText,
                                meterPreTitle, meterTitle, line, 3)
                        return MeterHolder(binding)
                    } while (false)
                    val resourceName = root.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // Any other view type, including -1 for unknown block types, gets a plain
                // RelativeLayout row that bindSummary leaves untouched.
                val root = LayoutInflater.from(ctx).inflate(2131558908, null, false)
                if (root == null) {
                    throw NullPointerException("rootView")
                }
                val layout = root as RelativeLayout
                return PlainViewHolder(layout)
            }
            1 -> {
                // Inflated against parent without attaching, so the root's layout params match the
                // RecyclerView; the rating bar and label are then assigned onto the holder for the
                // bind branch to read.
                val layout = LayoutInflater.from(parent.context).inflate(2131559026, parent, false)
                val vh = TextItemViewHolder(layout)
                vh.ratingBar = layout.findViewById(2131363483)
                vh.textView = layout.findViewById(2131363482)
                return vh
            }
            2 -> {
                // Title and spinner are assigned onto the holder after it is built; mode 2's bind
                // reads them from there and does nothing unless the holder is a QualityHolder.
                val layout = ViewInflater.inflate(parent, 2131559061, parent, false)
                val vh = QualityHolder(layout)
                vh.title = layout.findViewById(2131364436)
                vh.spinner = layout.findViewById(2131363924)
                return vh
            }
            3 -> {
                val layout = ViewInflater.inflate(parent, 2131558851, parent, false)
                val vh = SectionHolder(layout)
                vh.title = layout.findViewById(2131364074)
                vh.divider = layout.findViewById(2131363034)
                return vh
            }
            4 -> {
                val root = LayoutInflater.from(parent.context).inflate(2131559080, null, false)
                var missingId = 2131362867
                do {
                    val checkBox = ViewBindings.findChildViewById<View>(root, 2131362867) as CheckBox? ?: break
                    missingId = 2131362868
                    val label = ViewBindings.findChildViewById<View>(root, 2131362868) as TextView? ?: break
                    // The checkbox and label are passed in the order the mode 4 bind casts them,
                    // firstView as a CheckBox and secondView as a TextView.
                    val binding = TwoViewBinding(root as LinearLayout, checkBox, label, 29)
                    return LinearLayoutHolder(binding)
                } while (false)
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            5 -> {
                val root = LayoutInflater.from(context as Context).inflate(2131559005, null, false)
                val layout = root as LinearLayout
                val image = ViewBindings.findChildViewById<View>(root, 2131363876) as ImageView?
                if (image == null) {
                    val resourceName = root.resources.getResourceName(2131363876)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // The root LinearLayout is passed both as root and as the first view, so the click
                // handler set in the mode 5 bind covers the whole row.
                val binding = TwoViewBinding(layout, layout, image, 24)
                return ClickHolder(binding)
            }
            6 -> {
                val root = LayoutInflater.from(context as Context).inflate(2131558950, null, false)
                var missingId = 2131364279
                do {
                    val title = ViewBindings.findChildViewById<View>(root, 2131364279) as AppCompatTextView? ?: break
                    missingId = 2131364548
                    val swatch = ViewBindings.findChildViewById<View>(root, 2131364548) as AppCompatImageView? ?: break
                    val binding = IconLabelItemBinding(root as RelativeLayout, title, swatch)
                    return SectionViewHolder(binding)
                } while (false)
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            7 -> {
                // All four views must exist, though the mode 7 bind touches only the indicator,
                // value and title.
                val root = LayoutInflater.from(context as Context).inflate(2131558860, null, false)
                var missingId = 2131363453
                do {
                    val indicator = ViewBindings.findChildViewById<View>(root, 2131363453) as LinearProgressIndicator? ?: break
                    missingId = 2131364360
                    val value = ViewBindings.findChildViewById<View>(root, 2131364360) as AppCompatTextView? ?: break
                    missingId = 2131364393
                    val title = ViewBindings.findChildViewById<View>(root, 2131364393) as AppCompatTextView? ?: break
                    missingId = 2131364537
                    val line = ViewBindings.findChildViewById<View>(root, 2131364537) as View? ?: break
                    val binding = ItemBinding(root as RelativeLayout, indicator, value, title, line, 11)
                    return PanelViewHolder(binding)
                } while (false)
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            8 -> {
                val root = LayoutInflater.from(context as Context).inflate(2131558509, null, false)
                var missingId = 2131363434
                do {
                    // Ring, its container, nested list and three text views must all exist; the
                    // mode 8 bind shows or hides the ring, container, heading and value together.
                    val ring = ViewBindings.findChildViewById<View>(root, 2131363434) as CircularIndicatorProgressBar? ?: break
                    missingId = 2131363445
                    val ringContainer = ViewBindings.findChildViewById<View>(root, 2131363445) as RelativeLayout? ?: break
                    missingId = 2131363502
                    val list = ViewBindings.findChildViewById<View>(root, 2131363502) as RecyclerView? ?: break
                    missingId = 2131363819
                    val firstText = ViewBindings.findChildViewById<View>(root, 2131363819) as TextView? ?: break
                    missingId = 2131363820
                    val secondText = ViewBindings.findChildViewById<View>(root, 2131363820) as TextView? ?: break
                    missingId = 2131363849
                    val thirdText = ViewBindings.findChildViewById<View>(root, 2131363849) as TextView? ?: break
                    val binding = ButtonBinding(root as RelativeLayout, ring, ringContainer, list, firstText,
                            secondText, thirdText, 3)
                    return ButtonViewHolder(binding)
                } while (false)
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Ten views are checked, and seven are kept for the binding: avatar, description,
                // letter icon, rating bar, title, rating text and line.
                val root = LayoutInflater.from(context as Context).inflate(2131558971, null, false)
                var missingId = 2131362324
                do {
                    val avatar = ViewBindings.findChildViewById<View>(root, 2131362324) as CircleImageView? ?: break
                    missingId = 2131362447
                    ViewBindings.findChildViewById<View>(root, 2131362447) as CardView? ?: break
                    missingId = 2131362587
                    val description = ViewBindings.findChildViewById<View>(root, 2131362587) as ExpandableTextView? ?: break
                    missingId = 2131362924
                    ViewBindings.findChildViewById<View>(root, 2131362924) as AppCompatImageView? ?: break
                    missingId = 2131363069
                    ViewBindings.findChildViewById<View>(root, 2131363069) as LinearLayout? ?: break
                    missingId = 2131363194
                    val icon = ViewBindings.findChildViewById<View>(root, 2131363194) as MaterialLetterIcon? ?: break
                    missingId = 2131363491
                    val ratingBar = ViewBindings.findChildViewById<View>(root, 2131363491) as RatingBar? ?: break
                    missingId = 2131364319
                    val title = ViewBindings.findChildViewById<View>(root, 2131364319) as AppCompatTextView? ?: break
                    missingId = 2131364373
                    val rating = ViewBindings.findChildViewById<View>(root, 2131364373) as AppCompatTextView? ?: break
                    missingId = 2131364529
                    val line = ViewBindings.findChildViewById<View>(root, 2131364529) as View? ?: break
                    val binding = SevenViewBinding(root as RelativeLayout, avatar, description, icon, ratingBar,
                            title, rating, line, 8)
                    return DescriptionHolder(binding)
                } while (false)
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Each mode counts a different slot. Most treat a null or empty list as 0 rows, but modes 0,
     * 4, 7 and 8 cast without a null check and throw when their slot is null.
     */
    override fun getItemCount(): Int {
        when (mode) {
            0 -> {
                val blocks = items as List<*>
                // The header is always counted: 3 blocks give 4 rows and an empty list gives 1,
                // the header alone.
                return if (!blocks.isEmpty()) 1 + blocks.size else 1
            }
            1 -> {
                val texts = context as ArrayList<*>?
                if (texts != null && !texts.isEmpty()) {
                    // Mode 1 counts the labels in context, not the ratings in items, so the rating
                    // list must be at least this long.
                    return texts.size
                }
                return 0
            }
            2 -> {
                val rows = items as List<*>?
                return rows?.size ?: 0
            }
            3 -> {
                val sections = items as TreeMap<*, *>?
                return if (sections == null) 0 else sections.size
            }
            4 -> return (items as List<*>).size
            5 -> {
                val images = items as List<*>?
                return if (images != null && !images.isEmpty()) images.size else 0
            }
            6 -> {
                // Mode 6 counts the titles in extra; the color list in items is indexed by the
                // same positions.
                val titles = extra as List<*>?
                return if (titles != null && !titles.isEmpty()) titles.size else 0
            }
            // Mode 7 counts the sectionrows of the BlocksData in extra, not the legends in items.
            7 -> return (extra as BlocksData).sectionrows.size
            // One row per table row plus one for lastrow: 3 table rows give 4; a null tableRowList
            // fails at the !!.
            8 -> return (items as BlocksData).tableRowList?.size!! + 1
            else -> {
                val contents = items as List<*>?
                return if (contents != null && !contents.isEmpty()) contents.size else 0
            }
        }
    }
}

// The request builder's placeholder and error images, under the names of the original build.
private fun <T> RequestBuilder<T>.s(resourceId: Int): RequestBuilder<T> = placeholder(resourceId)

/**
 * Modes 0 and 9 pass the same drawable to both s and k, so a failed load shows the image that was
 * displayed while loading; mode 5 sets only the placeholder.
 */
private fun <T> RequestBuilder<T>.k(resourceId: Int): RequestBuilder<T> = error(resourceId)

/*
 * Renders a list of analytics blocks as RecyclerView rows, one row per block, with each row's
 * layout chosen from the block's type string. getItemViewType turns that string into an integer
 * code, onCreateViewHolder inflates the matching layout and looks up its required child views, and
 * onBindViewHolder fills the holder according to its class, using data read from blocks[position].
 * Chart rows pass their drawing to populateBarChart and populateLineChart, which set up
 * MPAndroidChart views, load data and highlight points. All rows share the activity context, the
 * block list, the mode and a typeface loaded once at construction, and most binding failures are
 * logged instead of thrown.
 */
package analytics.view

import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

import app.adapter.AnalyticsAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.AnalyticsBlockVerticalbargroupBinding
import app.binding.RecyclerRowBinding
import app.binding.RecyclerTitleBinding
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.google.android.material.tabs.TabLayout
import common.FiveViewBinding
import androidx.core.content.ContextCompat
import app.ui.events.StrengthChipHandler
import androidx.core.content.res.ResourcesCompat
import app.analytics.block.AnalyticsFragment
import androidx.core.view.GestureDetectorCompat
import layouts.QuadViewBinding
import app.views.custom.BalloonPopupView
import rows.EightViewBinding2
import spacer.SpacerBinding
import multiadapter.AdapterContext
import com.google.android.material.tabs.TabLayoutMediator
import analytics.view.PagerAdapter
import app.analytics.viewholders.ChipViewHolder
import app.analytics.viewholders.DialogViewHolder
import app.analytics.viewholders.HeaderViewHolder
import app.analytics.viewholders.MenuViewHolder
import app.analytics.viewholders.MessageViewHolder
import app.analytics.viewholders.NavigationViewHolder
import app.analytics.viewholders.ProgressViewHolder
import app.analytics.viewholders.SliderViewHolder
import app.analytics.viewholders.SwitchViewHolder
import app.analytics.viewholders.ToolbarViewHolder
import app.analytics.viewholders.ViewHolderWrapper
import widgets.TwoViewBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.Blocks
import `in`.quaralix.prep.data.dto.analytics.GuageItemModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.views.CircularIndicatorProgressBar
import `in`.quaralix.prep.utils.NestedScrollableHost
import `in`.quaralix.prep.views.QuaraLixSeekArc
import `in`.quaralix.prep.views.QuaraLixWebView
import `in`.quaralix.prep.views.VerticalTextView
import java.util.Collections

/**
 * The same activity arrives as both context and fragmentManager, and the second is passed to the
 * pager adapters of tab rows. The block list is read by position on every call and is never
 * replaced or resized here, so getItemCount always matches it. The fragment given as listener is
 * kept under the AnalyticsContract type.
 */
class BlocksAdapter(context: FragmentActivity, val blocks: List<Blocks>, val fragmentManager: FragmentActivity, val mode: Int, listener: AnalyticsFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The activity, used as a plain Context to inflate rows, read preferences, resolve colors and
     * start Glide loads.
     */
    val context: Context = context
    val listener: AnalyticsContract = listener
    val typeface: Typeface
    /**
     * The font is loaded once from the app's assets, so every gauge row reuses one Typeface
     * instead of reading the font file on each bind, and a missing font shows up when the adapter
     * is built.
     */
    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/SF-UI-Display_Regular_Cyrillic.otf")
    }
    /**
     * There is one row per block and no extra header or footer rows, so adapter positions and
     * block indices match one to one.
     */
    override fun getItemCount(): Int {
        return blocks.size
    }

    /**
     * The match is exact and case-sensitive. "gauges" gives 1 and "webdata" gives 1000, while
     * "Gauges" or any unknown string gives -1, which onCreateViewHolder turns into an empty spacer
     * row. These codes must stay aligned with the branches of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        when (blocks[position].blocktype) {
            "summary" -> return 0
            "gauges" -> return 1
            "table" -> return 2
            "tablegroup" -> return 3
            "sectionwise" -> return 4
            "animatedbars" -> return 5
            "wfallchart" -> return 6
            "bargraphs" -> return 7
            "verticalbargroup" -> return 8
            "webdata" -> return 1000
            else -> return -1
        }
    }

    /**
     * Each branch inflates its layout with a null parent and attachToRoot false, so the root's
     * layout_ attributes are not resolved against the RecyclerView, and then checks the required
     * children in a fixed order. onBindViewHolder later dispatches on the holder class chosen
     * here, so two view types that shared a holder class would be bound the same way.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each row binds its views by hand; the first view that is missing is reported by its resource name.
        when (viewType) {
            // Summary blocks: a list and its title go into a RecyclerTitleBinding, and the
            // ProgressViewHolder built from it is later filled as a two-column grid of summary
            // items.
            0 -> {
                val view = LayoutInflater.from(context).inflate(2131559004, null, false)
                // missingId is reassigned just before each lookup, so a layout without the list
                // reports the list's ID, and one that has the list but no title reports the
                // title's ID.
                var missingId = 2131362834
                val list = ViewBindings.findChildViewById<View>(view, 2131362834) as RecyclerView?
                if (list != null) {
                    missingId = 2131364033
                    val title = ViewBindings.findChildViewById<View>(view, 2131364033) as AppCompatTextView?
                    if (title != null) {
                        // The inflated root must be a RelativeLayout; any other root makes this
                        // cast throw ClassCastException instead of the missing-view exception. The
                        // same holds in each branch below.
                        val binding = RecyclerTitleBinding(view as RelativeLayout, list, title, 2)
                        return ProgressViewHolder(binding)
                    }
                }
                // getResourceName turns the integer ID into its package:type/name form for the
                // message. This line is reached only after some lookup has returned null.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Gauge blocks: all four views are required and go into a QuadViewBinding held by a
            // NavigationViewHolder, which the bind step fills with an animated arc and a two-item
            // grid.
            1 -> {
                val view = LayoutInflater.from(context).inflate(2131558856, null, false)
                var missingId = 2131363776
                val list = ViewBindings.findChildViewById<View>(view, 2131363776) as RecyclerView?
                if (list != null) {
                    missingId = 2131363855
                    val arc = ViewBindings.findChildViewById<View>(view, 2131363855) as QuaraLixSeekArc?
                    if (arc != null) {
                        missingId = 2131364263
                        val title = ViewBindings.findChildViewById<View>(view, 2131364263) as TextView?
                        if (title != null) {
                            missingId = 2131364491
                            val percent = ViewBindings.findChildViewById<View>(view, 2131364491) as TextView?
                            if (percent != null) {
                                val binding = QuadViewBinding(view as RelativeLayout, list, arc, title, percent, 10)
                                return NavigationViewHolder(binding)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // "table" blocks reuse RecyclerTitleBinding with different view IDs and a
            // SwitchViewHolder, which is bound later as a horizontal list.
            2 -> {
                val view = LayoutInflater.from(context).inflate(2131559003, null, false)
                var missingId = 2131362835
                val list = ViewBindings.findChildViewById<View>(view, 2131362835) as RecyclerView?
                if (list != null) {
                    missingId = 2131364034
                    val title = ViewBindings.findChildViewById<View>(view, 2131364034) as AppCompatTextView?
                    if (title != null) {
                        val binding = RecyclerTitleBinding(view as RelativeLayout, list, title, 1)
                        return SwitchViewHolder(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // "tablegroup" blocks need a title, a ViewPager2 and a TabLayout. The
            // MessageViewHolder built from them receives a pager adapter and a tab mediator at
            // bind time.
            3 -> {
                val view = LayoutInflater.from(context).inflate(2131558664, null, false)
                var missingId = 2131364009
                val title = ViewBindings.findChildViewById<View>(view, 2131364009) as TextView?
                if (title != null) {
                    missingId = 2131364010
                    val pager = ViewBindings.findChildViewById<View>(view, 2131364010) as ViewPager2?
                    if (pager != null) {
                        missingId = 2131364022
                        val tabs = ViewBindings.findChildViewById<View>(view, 2131364022) as TabLayout?
                        if (tabs != null) {
                            val binding = com.google.firebase.messaging.k_2(view as RelativeLayout, title, pager, tabs, 6)
                            return MessageViewHolder(binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // "sectionwise" blocks: two RelativeLayouts, a NestedScrollableHost and one TextView
            // are only checked for presence and are not passed to the binding. The progress bar,
            // the two lists and the three other texts go into the EightViewBinding2 held by a
            // MenuViewHolder.
            4 -> {
                val view = LayoutInflater.from(context).inflate(2131558861, null, false)
                var missingId = 2131363439
                val progressBar = ViewBindings.findChildViewById<View>(view, 2131363439) as CircularIndicatorProgressBar?
                if (progressBar != null) {
                    missingId = 2131363445
                    if ((ViewBindings.findChildViewById<View>(view, 2131363445) as RelativeLayout?) != null) {
                        missingId = 2131363664
                        if ((ViewBindings.findChildViewById<View>(view, 2131363664) as RelativeLayout?) != null) {
                            missingId = 2131363783
                            val legendList = ViewBindings.findChildViewById<View>(view, 2131363783) as RecyclerView?
                            if (legendList != null) {
                                missingId = 2131363784
                                val detailList = ViewBindings.findChildViewById<View>(view, 2131363784) as RecyclerView?
                                if (detailList != null) {
                                    missingId = 2131364160
                                    if ((ViewBindings.findChildViewById<View>(view, 2131364160) as NestedScrollableHost?) != null) {
                                        missingId = 2131364390
                                        val firstText = ViewBindings.findChildViewById<View>(view, 2131364390) as TextView?
                                        if (firstText != null) {
                                            missingId = 2131364391
                                            val secondText = ViewBindings.findChildViewById<View>(view, 2131364391) as TextView?
                                            if (secondText != null) {
                                                missingId = 2131364392
                                                val thirdText = ViewBindings.findChildViewById<View>(view, 2131364392) as TextView?
                                                if (thirdText != null) {
                                                    missingId = 2131364484
                                                    if ((ViewBindings.findChildViewById<View>(view, 2131364484) as TextView?) != null) {
                                                        val binding = EightViewBinding2(view as RelativeLayout, progressBar, legendList,
                                                                detailList, firstText, secondText, thirdText, 6)
                                                        return MenuViewHolder(binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // "animatedbars" blocks: the card is only checked for presence. The error text, chart
            // layout, header, subheader and pager go into a FiveViewBinding for a
            // DialogViewHolder.
            5 -> {
                val view = LayoutInflater.from(context).inflate(2131559000, null, false)
                var missingId = 2131362431
                if ((ViewBindings.findChildViewById<View>(view, 2131362431) as CardView?) != null) {
                    missingId = 2131362763
                    val errorText = ViewBindings.findChildViewById<View>(view, 2131362763) as AppCompatTextView?
                    if (errorText != null) {
                        missingId = 2131363651
                        val layout = ViewBindings.findChildViewById<View>(view, 2131363651) as RelativeLayout?
                        if (layout != null) {
                            missingId = 2131364266
                            val header = ViewBindings.findChildViewById<View>(view, 2131364266) as AppCompatTextView?
                            if (header != null) {
                                missingId = 2131364411
                                val subHeader = ViewBindings.findChildViewById<View>(view, 2131364411) as AppCompatTextView?
                                if (subHeader != null) {
                                    missingId = 2131364597
                                    val pager = ViewBindings.findChildViewById<View>(view, 2131364597) as ViewPager2?
                                    if (pager != null) {
                                        val binding = FiveViewBinding(view as RelativeLayout, errorText, layout, header, subHeader,
                                                pager, 15)
                                        return DialogViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // "wfallchart" blocks: an error text, a LineChart, its layout, the percentile and
            // score captions and a title go into an EightViewBinding2 for a ToolbarViewHolder, and
            // populateLineChart later draws into the chart.
            6 -> {
                val view = LayoutInflater.from(context).inflate(2131558858, null, false)
                var missingId = 2131362763
                val errorText = ViewBindings.findChildViewById<View>(view, 2131362763) as AppCompatTextView?
                if (errorText != null) {
                    missingId = 2131363387
                    val chart = ViewBindings.findChildViewById<View>(view, 2131363387) as LineChart?
                    if (chart != null) {
                        missingId = 2131363668
                        val layout = ViewBindings.findChildViewById<View>(view, 2131363668) as RelativeLayout?
                        if (layout != null) {
                            missingId = 2131364347
                            val percentileText = ViewBindings.findChildViewById<View>(view, 2131364347) as VerticalTextView?
                            if (percentileText != null) {
                                missingId = 2131364387
                                val scoreText = ViewBindings.findChildViewById<View>(view, 2131364387) as AppCompatTextView?
                                if (scoreText != null) {
                                    missingId = 2131364436
                                    val title = ViewBindings.findChildViewById<View>(view, 2131364436) as TextView?
                                    if (title != null) {
                                        val binding = EightViewBinding2(view as RelativeLayout, errorText, chart, layout, percentileText,
                                                scoreText, title)
                                        return ToolbarViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // "bargraphs" blocks: the card and the error text must exist, but only the list and
            // the header reach the RecyclerRowBinding of a HeaderViewHolder.
            7 -> {
                val view = LayoutInflater.from(context).inflate(2131558999, null, false)
                var missingId = 2131362431
                if ((ViewBindings.findChildViewById<View>(view, 2131362431) as CardView?) != null) {
                    missingId = 2131362763
                    if ((ViewBindings.findChildViewById<View>(view, 2131362763) as AppCompatTextView?) != null) {
                        missingId = 2131363738
                        val list = ViewBindings.findChildViewById<View>(view, 2131363738) as RecyclerView?
                        if (list != null) {
                            missingId = 2131364266
                            val header = ViewBindings.findChildViewById<View>(view, 2131364266) as AppCompatTextView?
                            if (header != null) {
                                val binding = RecyclerRowBinding(view as RelativeLayout, list, header, 1)
                                return HeaderViewHolder(binding)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // "verticalbargroup" blocks: nine views are looked up and the first card is only
            // checked for presence. The rest build the binding that populateBarChart uses for the
            // chart, guide image, swipe card and error state.
            8 -> {
                val view = LayoutInflater.from(context).inflate(2131558862, null, false)
                var missingId = 2131362447
                if ((ViewBindings.findChildViewById<View>(view, 2131362447) as CardView?) != null) {
                    missingId = 2131362455
                    val swipeCard = ViewBindings.findChildViewById<View>(view, 2131362455) as CardView?
                    if (swipeCard != null) {
                        missingId = 2131362763
                        val errorText = ViewBindings.findChildViewById<View>(view, 2131362763) as AppCompatTextView?
                        if (errorText != null) {
                            missingId = 2131362979
                            val guideImage = ViewBindings.findChildViewById<View>(view, 2131362979) as ImageView?
                            if (guideImage != null) {
                                missingId = 2131363668
                                val layout = ViewBindings.findChildViewById<View>(view, 2131363668) as RelativeLayout?
                                if (layout != null) {
                                    missingId = 2131363737
                                    val legendList = ViewBindings.findChildViewById<View>(view, 2131363737) as RecyclerView?
                                    if (legendList != null) {
                                        missingId = 2131364422
                                        val swipeText = ViewBindings.findChildViewById<View>(view, 2131364422) as AppCompatTextView?
                                        if (swipeText != null) {
                                            missingId = 2131364437
                                            val title = ViewBindings.findChildViewById<View>(view, 2131364437) as TextView?
                                            if (title != null) {
                                                missingId = 2131364521
                                                val chart = ViewBindings.findChildViewById<View>(view, 2131364521) as BarChart?
                                                if (chart != null) {
                                                    val binding = AnalyticsBlockVerticalbargroupBinding(view as RelativeLayout, swipeCard, errorText,
                                                            guideImage, layout, legendList, swipeText, title, chart)
                                                    return SliderViewHolder(binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // "webdata" blocks: a web view and a title go into a TwoViewBinding for a
            // ChipViewHolder, which loads inline HTML or a URL at bind time.
            1000 -> {
                val view = LayoutInflater.from(context).inflate(2131558511, null, false)
                var missingId = 2131362836
                val webView = ViewBindings.findChildViewById<View>(view, 2131362836) as QuaraLixWebView?
                if (webView != null) {
                    missingId = 2131364612
                    val title = ViewBindings.findChildViewById<View>(view, 2131364612) as TextView?
                    if (title != null) {
                        val binding = TwoViewBinding(view as RelativeLayout, webView, title, 11)
                        return ChipViewHolder(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Any other code, including -1 from an unknown block type, gets an empty spacer.
                // Its root must be a LinearLayout for the cast to succeed.
                val i = SpacerBinding.inflate(LayoutInflater.from(context))
                return (ViewHolderWrapper(i.root as LinearLayout))
            }
        }
    }
    /**
     * Dispatch goes by holder class and does not re-read the block type, and every branch reads
     * blocks[position] for its row. Holders are recycled, so branches that toggle visibility set
     * both views in both cases. In the branches wrapped in try, exceptions are printed and
     * swallowed, leaving the row partly bound. The table, summary and web branches have no try, so
     * exceptions there reach the caller.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Table-group rows: a PagerAdapter built from the activity, the block's dynamicData, the
        // mode and the row position feeds the pager. An offscreen limit of 3 keeps up to three
        // pages alive on each side of the current one, and a PageSelectionCallback receives this
        // holder and this adapter.
        if (holder is MessageViewHolder) {
            try {
                (holder.binding.O as TextView).text = blocks[position].title
                (holder.binding.P as ViewPager2).adapter = PagerAdapter(fragmentManager, blocks[position].dynamicData, mode, position)
                (holder.binding.P as ViewPager2).offscreenPageLimit = 3
                (holder.binding.P as ViewPager2).registerOnPageChangeCallback(PageSelectionCallback(holder,  this))
                // attach() comes after the pager adapter is assigned because TabLayoutMediator
                // needs an adapter to create one tab per page. StrengthChipHandler, given this
                // adapter and the row position, configures each tab. A new mediator is created on
                // every bind.
                TabLayoutMediator(holder.binding.Q as TabLayout, holder.binding.P as ViewPager2, StrengthChipHandler(this, position)).attach()
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

        } else if (holder is ToolbarViewHolder) {
            // "wfallchart" rows: the night-mode flag sets the color of the percentile and score
            // captions, and the presence of data decides whether the chart or the error text is
            // shown.
            try {
                val doubleBlocks = blocks[position]
                (holder.binding.second as TextView).text = doubleBlocks.title
                // The flag is read on every bind from the "LoginPref" preferences file, and a
                // missing "nightmode" key counts as day mode.
                val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                val nightMode = sharedPreferences.getBoolean("nightmode", false)
                if (!nightMode) {
                    // From API 24 on, the captions come from helper calls. Below that level they
                    // are parsed from bold inline HTML, black in day mode and white in night mode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        (holder.binding.fifth as VerticalTextView).text = com.google.android.material.datepicker.w_2.h()
                        (holder.binding.sixth as AppCompatTextView).text = com.google.android.material.datepicker.w_2.z()
                    } else {
                        (holder.binding.fifth as VerticalTextView).text = Html.fromHtml("<b><font color=\"#000000\">Percentile</font></b>")
                        (holder.binding.sixth as AppCompatTextView).text = Html.fromHtml("<b><font color=\"#000000\">Score</font></b>")
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        (holder.binding.fifth as VerticalTextView).text = HtmlFutureUtils.percentileHeader()
                        (holder.binding.sixth as AppCompatTextView).text = HtmlFutureUtils.scoreHeader()
                    } else {
                        (holder.binding.fifth as VerticalTextView).text = Html.fromHtml("<b><font color=\"#FFFFFF\">Percentile</font></b>")
                        (holder.binding.sixth as AppCompatTextView).text = Html.fromHtml("<b><font color=\"#FFFFFF\">Score</font></b>")
                    }
                }
                // Both views are set in each case because a recycled holder may still show the
                // previous row's state. Only a non-null data object leads to populateLineChart.
                if (doubleBlocks.data != null) {
                    (holder.binding.first as AppCompatTextView).visibility = View.GONE
                    (holder.binding.fourth as RelativeLayout).visibility = View.VISIBLE
                    // populateLineChart logs its own failures and returns, which can leave the
                    // chart partly set up. The error text stays hidden because it was switched off
                    // just above.
                    populateLineChart(context, doubleBlocks, holder)
                } else {
                    (holder.binding.first as AppCompatTextView).visibility = View.VISIBLE
                    (holder.binding.fourth as RelativeLayout).visibility = View.GONE
                }

            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

        } else if (holder is SwitchViewHolder) {
            // Table rows get a new horizontal LinearLayoutManager and a new AdapterContext over
            // the block's data on every bind.
            holder.binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            holder.binding.recyclerView.adapter = AdapterContext(context, blocks[position].data)
            holder.binding.titleText.text = blocks[position].title
        } else if (holder is ProgressViewHolder) {
            // Summary rows lay out their summaryItems two per row with a GridLayoutManager.
            holder.binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
            holder.binding.recyclerView.adapter = AnalyticsAdapter(context, blocks[position].data.summaryItems, 22)
            holder.binding.titleText.text = blocks[position].title
        } else if (holder is SliderViewHolder) {
            // "verticalbargroup" rows: a null or empty dataset shows the error text and hides the
            // chart layout. Otherwise the chart is drawn and the legend list is filled. Any
            // exception falls back to the error state.
            try {
                val doubleBlocks = blocks[position]
                (holder.binding.titleText as TextView).text = doubleBlocks.title
                if (doubleBlocks.dataset == null
                        || doubleBlocks.dataset.isEmpty()) {
                    (holder.binding.errorText as AppCompatTextView).visibility = View.VISIBLE
                    (holder.binding.chartLayout as RelativeLayout).visibility = View.GONE
                } else {
                    (holder.binding.errorText as AppCompatTextView).visibility = View.GONE
                    (holder.binding.chartLayout as RelativeLayout).visibility = View.VISIBLE
                    // populateBarChart handles its own failures by switching to the error state
                    // and returning normally, so the legend lines below still run after a failed
                    // chart. The legend comes from verticalbarlegend, the same list whose size
                    // sets the bar width there.
                    populateBarChart(context, doubleBlocks, holder)
                    (holder.binding.legendList as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    (holder.binding.legendList as RecyclerView).adapter = AnalyticsAdapter(context, blocks[position].verticalbarlegend, 21)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                (holder.binding.errorText as AppCompatTextView).visibility = View.VISIBLE
                (holder.binding.chartLayout as RelativeLayout).visibility = View.GONE
            }
        } else if (holder is MenuViewHolder) {
            // "sectionwise" rows: a circular progress bar colored from the legend, a score
            // fraction, a description and two lists, one horizontal for the legend and one
            // vertical built from the data and legend.
            try {
                (holder.binding.sixth as TextView).text = blocks[position].title
                (holder.binding.first as CircularIndicatorProgressBar).setShowIndicator(true)
                // The color lookup has its own try, so a bad color string skips only the coloring
                // and the rest of the row still binds.
                try {
                    for (i in 0 until blocks[position].legend.size) {
                        // The first legend entry whose name equals data.desc supplies the progress
                        // color, parsed with Color.parseColor; a matching entry with "#FF0000"
                        // gives red. If no entry matches, the bar keeps the colors it already had.
                        if (blocks[position].legend[i].name.equals(blocks[position].data.desc)) {
                            (holder.binding.first as CircularIndicatorProgressBar).setColors(Color.parseColor(blocks[position].legend[i].color), ContextCompat.getColor(context, R.color.modified_circ_progress_color))
                            // break keeps the first match when legend names repeat.
                            break
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                (holder.binding.first as CircularIndicatorProgressBar).setProgressWidth(20)
                // Percentages at or below zero are shown as 0, so 72 shows 72 and -5 shows 0.
                if (blocks[position].data.perc.toInt() > 0) {
                    (holder.binding.first as CircularIndicatorProgressBar).setProgress(blocks[position].data.perc.toInt())
                } else {
                    (holder.binding.first as CircularIndicatorProgressBar).setProgress(0)
                }
                // Both numbers are printed as doubles, so a score of 12 out of 20 reads
                // "12.0/20.0".
                val spannable: Spannable = SpannableString(blocks[position].data.score.toDouble().toString() + "/" + blocks[position].data.scoremax.toDouble().toString())
                // The 18dp span starts at 0 and takes its length from score's own string form.
                // With a score text of "12", the first two characters of "12.0/20.0" are drawn at
                // 18dp and the rest at the view's size.
                spannable.setSpan(AbsoluteSizeSpan(18, true), 0, blocks[position].data.score.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                (holder.binding.fifth as TextView).text = spannable
                (holder.binding.second as TextView).text = blocks[position].data.desc
                (holder.binding.third as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                (holder.binding.fourth as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                (holder.binding.third as RecyclerView).adapter = AnalyticsAdapter(context, blocks[position].legend, 21)
                (holder.binding.fourth as RecyclerView).adapter = AdapterContext(context, blocks[position].data, blocks[position].legend)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        } else if (holder is NavigationViewHolder) {
            try {
                val doubleBlocks = blocks[position]
                // A null title leaves whatever text the layout or an earlier bind put there.
                if (doubleBlocks.title != null) {
                    (holder.binding.third as TextView).text = doubleBlocks.title
                }

                (holder.binding.second as QuaraLixSeekArc).setAnimationLength(2000L)
                (holder.binding.second as QuaraLixSeekArc).setProgressAnimation(doubleBlocks.data.performance.toDouble().toInt())
                (holder.binding.second as QuaraLixSeekArc).setText(doubleBlocks.data.performance + "%")
                (holder.binding.fourth as TextView).text = doubleBlocks.data.performance + "%"
                (holder.binding.second as QuaraLixSeekArc).setTextTypeFace(typeface)
                (holder.binding.first as RecyclerView).layoutManager = GridLayoutManager(context, 2)
                // Two gauge items, percentile and accuracy, are built fresh on every bind. Their
                // values get a "%" suffix and their icons are named by string, and they are shown
                // in a two-column grid.
                val i = GuageItemModel()
                i.title = "Percentile"
                i.value = "${doubleBlocks.data.percentile}%"
                i.icon = "ic_percentile_guage"
                val accuracy = GuageItemModel()
                accuracy.title = "Accuracy"
                accuracy.value = "${doubleBlocks.data.gaugesaccuracy}%"
                accuracy.icon = "ic_accuaracy_guage"
                (holder.binding.first as RecyclerView).adapter = AnalyticsAdapter(context, arrayListOf(i, accuracy), 20)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        } else if (holder is HeaderViewHolder) {
            // "bargraphs" rows: the header and the vertical list of graphs are set only when
            // present. A null title, data or graphs leaves those views as the layout or an earlier
            // bind left them.
            try {
                val title = blocks[position].title
                if (title != null) {
                    holder.binding.label.text = title
                }
                val data = blocks[position].data
                if (data != null) {
                    val graphs = data.graphs
                    if (graphs != null) {
                        holder.binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        val itemAdapter = AnalyticsAdapter(context, graphs, 17)
                        holder.binding.list.adapter = itemAdapter
                    }
                }
            } catch (s: Exception) {
                s.printStackTrace()
            }

        } else if (holder is DialogViewHolder) {
            // "animatedbars" rows: a null or blank subtitle hides the subheader. Between them, the
            // two data checks below cover both cases, showing either the error text or the pager
            // area.
            try {
                if (blocks[position].title != null) (holder.binding.third as AppCompatTextView).text = blocks[position].title
                if (blocks[position].subtitle == null || blocks[position].subtitle.isBlank()) {
                    (holder.binding.fourth as AppCompatTextView).visibility = View.GONE
                } else {
                    (holder.binding.fourth as AppCompatTextView).visibility = View.VISIBLE
                    (holder.binding.fourth as AppCompatTextView).text = blocks[position].subtitle
                }

                if (blocks[position].data == null) {
                    (holder.binding.first as AppCompatTextView).visibility = View.VISIBLE
                    (holder.binding.second as RelativeLayout).visibility = View.GONE
                }
                // With data present, the pager gets a TabFragmentAdapter built only from the
                // activity, the mode and the row position; the block itself is not passed.
                if (blocks[position].data != null) {
                    (holder.binding.first as AppCompatTextView).visibility = View.GONE
                    (holder.binding.second as RelativeLayout).visibility = View.VISIBLE
                    (holder.binding.fifth as ViewPager2).adapter = TabFragmentAdapter(fragmentManager, mode, position)
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

        } else if (holder is ViewHolderWrapper) {
            // Spacer rows have nothing to bind.
        } else if (holder is ChipViewHolder) {
            // Web rows read the same night-mode flag through EnumMappers.getPrefBoolean, using the
            // "LoginPref" file and the "nightmode" key.
            val isNightMode = EnumMappers.getPrefBoolean(context, "LoginPref", Context.MODE_PRIVATE, "nightmode", false)
            if (!isNightMode) {
                (holder.binding.first as QuaraLixWebView).setBackgroundColor(ContextCompat.getColor(context, R.color.white_color))
            } else {
                (holder.binding.first as QuaraLixWebView).setBackgroundColor(ContextCompat.getColor(context, R.color.white_color))
            }
            (holder.binding.second as TextView).text = blocks[position].title
            // Non-empty inline HTML takes priority over the URL and is loaded as text/html in
            // UTF-8 with an empty base URL; otherwise a non-null webUrl is loaded. With neither,
            // the web view keeps whatever it showed before.
            if (blocks[position].webHtml != null && 0 < blocks[position].webHtml.length) {
                (holder.binding.first as QuaraLixWebView).loadDataWithBaseURL("", blocks[position].webHtml, "text/html", "UTF-8", null)
            } else if (blocks[position].webUrl != null) {
                (holder.binding.first as QuaraLixWebView).loadUrl(blocks[position].webUrl)
            }
        }
    }

    /**
     * Draws a grouped, horizontally draggable bar chart for a "verticalbargroup" row and sets up
     * the pulsing swipe hint. The work is split into stages, each with its own try. A failure in
     * the chart probe, the chart setup or the guide-image stage shows the error text, hides the
     * chart layout and returns. A failure in the final swipe stage does the same, but nothing
     * comes after it. The theme flag starts true and turns false only in night mode.
     */
    fun populateBarChart(context: Context, blocks: Blocks, y: SliderViewHolder) {
        val dataHandler: LargeDataHandler?
        var theme = true
        // Probes the chart view first. If it is not a BarChart or the call throws, nothing can be
        // drawn, so the row switches to its error state at once.
        try {
            (y.binding.barChart as BarChart).setDrawGridBackground(false)
        } catch (ex: Exception) {
            ex.printStackTrace()
            (y.binding.errorText as AppCompatTextView).visibility = View.VISIBLE
            (y.binding.chartLayout as RelativeLayout).visibility = View.GONE
            return
        }

        val chart = y.binding.barChart as BarChart
        try {
            chart.description.isEnabled = false
            chart.axisRight.setEnabled(false)
            chart.legend.isEnabled = false
            // Dragging stays on while scaling is off, so the user can pan sideways but cannot
            // zoom.
            chart.isDragEnabled = true
            chart.setScaleEnabled(false)
            val xAxis = chart.xAxis
            xAxis.yOffset = -10f
            xAxis.textSize = 11f
            // Labels are looked up by x index. With granularity 1 and an axis from 0 to
            // labels.size, four labels give an x range from 0 to 4 with one unit per group.
            xAxis.valueFormatter = IndexAxisValueFormatter(blocks.labels)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.granularity = 1f
            xAxis.setCenterAxisLabels(true)
            xAxis.textColor = ContextCompat.getColor(context, R.color.text_color_inner)
            xAxis.typeface = ResourcesCompat.getFont(context, 2131296272)
            xAxis.axisMinimum = 0.0f
            xAxis.axisMaximum = blocks.labels.size.toFloat()
            val leftAxis = chart.axisLeft
            leftAxis.setDrawAxisLine(false)
            leftAxis.enableGridDashedLine(4f, 0f, 0f)
            leftAxis.textColor = ContextCompat.getColor(context, R.color.text_color_inner)
            leftAxis.typeface = ResourcesCompat.getFont(context, 2131296272)
            var gestureDetector: GestureDetectorCompat? = null
            // Every touch on the chart goes to a GestureDetectorCompat driving a
            // ChartGestureListener. When the detector reports an event as handled, returning true
            // from the touch listener keeps that event from the chart's own touch handling.
            gestureDetector = GestureDetectorCompat(context, ChartGestureListener(y, this))
            chart.setOnTouchListener { _, event -> gestureDetector!!.onTouchEvent(event) }
            // BarData wraps the block's barDataSets, and the value labels on every set are drawn
            // at size 11.
            val barData = BarData(blocks.barDataSets)
            // This 0.85 width lasts only until the line below it replaces the width with 0.8 split
            // among the legend entries.
            barData.barWidth = .85f
            val setCount = barData.dataSets
            for (set in setCount) set.valueTextSize = 11f
            chart.data = barData
            // At most two x units are visible at a time, and the remaining groups are reached by
            // dragging. The call comes after chart.data is assigned because the visible range is
            // measured against the loaded data.
            chart.setVisibleXRangeMaximum(2f)
            // Each bar gets 0.8 divided by the legend size: two legend entries give 0.4 and four
            // give 0.2, so each group of bars takes up 0.8 of an x unit.
            barData.barWidth = .8f / blocks.verticalbarlegend.size
            // fitScreen resets the zoom, the bars then grow in over 700 ms, and invalidate forces
            // a redraw.
            chart.fitScreen()
            chart.animateY(700)
            chart.invalidate()
            // Night mode is read from the "LoginPref" file and only decides which guide-image
            // placeholder is used.
            val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            if (sharedPreferences.getBoolean("nightmode", false)) {
                theme = false
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            (y.binding.errorText as AppCompatTextView).visibility = View.VISIBLE
            (y.binding.chartLayout as RelativeLayout).visibility = View.GONE
            return
        }
        val guideImage = y.binding.guideImage as ImageView
        try {
            // Both themes load the same guide drawable and differ only in the placeholder, light
            // in day mode and dark in night mode. dontAnimate and dontTransform stop Glide from
            // cross-fading the image or applying transformations.
            if (theme) {
                Glide.with(context).load(R.drawable.ic_icon_guidance_light).placeholder(R.drawable.animation_icon_light).dontAnimate().dontTransform().into(guideImage)
            } else {
                Glide.with(context).load(R.drawable.ic_icon_guidance_light).placeholder(R.drawable.animation_icon_dark).dontAnimate().dontTransform().into(guideImage)
            }
            // The singleton handler is fetched in the same try, so a failure here also sends the
            // row to its error state.
            dataHandler = LargeDataHandler.getInstance()
        } catch (exception1: Exception) {
            exception1.printStackTrace()
            (y.binding.errorText as AppCompatTextView).visibility = View.VISIBLE
            (y.binding.chartLayout as RelativeLayout).visibility = View.GONE
            return
        }

        val swipeCard = y.binding.swipeCard as CardView
        try {
            // The swipe hint card shows only when the handler exists and its showSwipeInfo flag is
            // set.
            if (dataHandler != null && dataHandler.showSwipeInfo) {
                swipeCard.visibility = View.VISIBLE
            } else {
                swipeCard.visibility = View.GONE
            }
            // The guide image and the swipe text share one animation, so both fade from full
            // opacity to 30% and back, 900 ms each way, endlessly and in step.
            val anim = AlphaAnimation(1.0f, 0.3f)
            anim.duration = 900
            anim.interpolator = LinearInterpolator()
            anim.repeatMode = Animation.REVERSE
            anim.repeatCount = Animation.INFINITE
            guideImage.animation = anim
            (y.binding.swipeText as AppCompatTextView).animation = anim
            swipeCard.setOnTouchListener(SwipeHintDismissListener(y))
        } catch (ex: Exception) {
            ex.printStackTrace()
            (y.binding.errorText as AppCompatTextView).visibility = View.VISIBLE
            (y.binding.chartLayout as RelativeLayout).visibility = View.GONE
        }

    }

    /**
     * Draws a filled, dashed line chart from the block's xvals and yvals and highlights the user's
     * point. The x values are sorted with their y values kept paired, one entry is built per x,
     * and the chart either reuses its existing dataset or builds a new styled one. When it reuses
     * a dataset it returns before the highlight step. Failures in the probe and setup stages are
     * logged and end the method without showing an error view.
     */
    fun populateLineChart(context: Context, doubleBlocks: Blocks, holder: ToolbarViewHolder) {
        // These defaults are replaced before use, either by the user's own point or by the
        // fallback entry.
        var userX = 0.0f
        var userY = 0.0f
        val listenerMapData: MutableList<Double>
        val listenerMapKey: MutableList<Double>
        val set1: LineDataSet
        try {
            (holder.binding.third as LineChart).setDrawGridBackground(false)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }

        val chart = holder.binding.third as LineChart
        try {
            chart.description = null
            // The marker is a BalloonPopupView, drawn at whichever point is highlighted.
            val mv = BalloonPopupView(context)
            mv.setChartView(chart) // For bounds control
            chart.marker = mv
            chart.setScaleEnabled(false)
            val xAxis = chart.xAxis
            xAxis.setDrawGridLines(false)
            xAxis.textColor = ContextCompat.getColor(context, R.color.text_color_inner)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.xOffset = 5f
            xAxis.yOffset = 5f
            xAxis.setDrawAxisLine(false)
            val leftAxis = chart.getAxisLeft()
            leftAxis.removeAllLimitLines()
            leftAxis.xOffset = 10f
            leftAxis.setDrawAxisLine(false)
            leftAxis.textColor = ContextCompat.getColor(context, R.color.text_color_inner)
            leftAxis.enableGridDashedLine(4f, 0f, 0f)
            leftAxis.gridColor = ContextCompat.getColor(context, R.color.text_color_inner)
            // The y axis starts at 0, and only the left axis and no legend are drawn.
            leftAxis.axisMinimum = 0f
            chart.axisRight.isEnabled = false
            chart.legend.isEnabled = false

            // The casts give the sort below mutable access to the block's x and y lists. A list
            // that does not support in-place changes makes the sort throw, and the inner catch
            // logs it.
            listenerMapData = doubleBlocks.data.xvals as MutableList<Double>
            listenerMapKey = doubleBlocks.data.yvals as MutableList<Double>

            try {

                    // The x values are sorted in place and each y moves with its own x, so the
                    // entries built below keep the source's pairs. A sort failure is only logged
                    // and the unsorted lists are used as they are.
                    val pairedY = listenerMapData.indices.sortedBy { listenerMapData[it] }.map { listenerMapKey[it] }
                    // pairedY is computed before this sort because it must read each y through its
                    // x value's original index. For xvals [3, 1, 2] and yvals [30, 10, 20], the
                    // sorted indices are [1, 2, 0], so pairedY is [10, 20, 30] and x becomes [1,
                    // 2, 3].
                    Collections.sort(listenerMapData)
                    pairedY.forEachIndexed { i, y -> listenerMapKey[i] = y }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // After sorting, the last x is the largest. An empty x list throws here, and the outer
            // catch logs it, leaving the chart with no data.
            if (listenerMapData[listenerMapData.size - 1].toFloat() < 0) {
                xAxis.axisMinimum = listenerMapData[listenerMapData.size - 1].toFloat()
            }

            // Each entry takes its y from the same index as its x. A y list shorter than the x
            // list throws, and the outer catch ends the method.
            val values = ArrayList<Entry>()
            val dataSets = ArrayList<LineDataSet>()
            for (i in listenerMapData.indices) {
                 val value = Entry(listenerMapData[i].toFloat(), listenerMapKey.get(i).toFloat())
                    values.add(value)
            }

            // A chart that already holds data, as on a recycled row, keeps its first dataset and
            // styling and only gets the new values. The two notify calls recompute the data bounds
            // and then the chart's axes.
            if (chart.data != null &&
                    chart.data.dataSetCount > 0) {
                set1 = chart.data.getDataSetByIndex(0) as LineDataSet
                set1.values = values
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
                // Returning here skips the highlight step, so a reused chart gets no new highlight
                // from this call.
                return
            } else {
                // create a dataset and give it a type
                set1 = LineDataSet(values, "")
                // Only a vertical highlight line is drawn at the selected point, with no values or
                // circles on the curve. The line is dashed 10 on and 8 off and is filled below
                // with the gradient drawable.
                set1.setDrawHorizontalHighlightIndicator(false)
                set1.setDrawVerticalHighlightIndicator(true)
                set1.setDrawIcons(false)
                set1.setDrawValues(false)
                val color = ContextCompat.getColor(context, R.color.line_chart_color)
                set1.color = color

                set1.lineWidth = 2f
                set1.valueTextSize = 9f
                set1.setDrawFilled(true)
                set1.setDrawCircles(false)
                set1.enableDashedLine(10f, 8f, 0f)
                set1.fillDrawable = ContextCompat.getDrawable(context, R.drawable.line_chart_gradiant)
                dataSets.add(set1) // add the datasets

                // create a data object with the datasets
                val data = LineData(dataSets)

                // set data
                chart.data = data
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }

        // Highlight the user's own point; if it is not on the curve, fall back to the entry a third of the way along.
        try {
            // The user's x comes from data.user, and the y is the value at the first index where
            // that x occurs in the sorted list. If the x is not found, indexOf gives -1, the
            // lookup throws and the fallback below runs.
            try {
                userX = doubleBlocks.data.user.toFloat()
                userY = listenerMapKey[listenerMapData.indexOf(doubleBlocks.data.user)].toFloat()
            } catch (ex: java.lang.Exception) {
                // Integer division picks the index: 9 entries give index 3 and 2 entries give
                // index 0.
                userX = set1.getEntryForIndex(set1.values.size / 3).x
                userY = set1.getEntryForIndex(set1.values.size / 3).y
            }
            // The highlight targets dataset 0 at the chosen point, and that is where the balloon
            // marker is drawn.
            val h = Highlight(userX, userY, 0)
            chart.highlightValue(h)
        } catch (exx: java.lang.Exception) {
            try {
                exx.printStackTrace()
            } catch (exxx: java.lang.Exception) {
                exxx.printStackTrace()
            }
        }
    }
}

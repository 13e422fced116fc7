/*
 * Shows a list of exam rows in a RecyclerView, where each row is a list of strings and the same
 * string index can mean different things depending on the row's layout. getItemViewType turns the
 * constructor's listType, showFooter and showBanner, and for listType 2 each row's entry 5, into a
 * view type. onCreateViewHolder inflates and checks a layout for that type. onBindViewHolder then
 * fills the holder's views from the row at the same position and attaches a
 * LiveClassClickListener. Night mode is read from the "LoginPref" preferences and picks the
 * placeholder and error images for icons.
 */
package app.course.click

import android.view.ViewGroup
import cards.CardBinding
import comments.CommentRowBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.binding.TripleLabelBinding
import layouts.RelativeItemBinding
import app.ui.holders.CardGroupHolder
import app.ui.holders.CardItemHolder
import app.ui.holders.CardPanelHolder
import app.ui.holders.CardViewHolder
import app.ui.holders.ListItemHolder
import app.ui.holders.RelativeItemHolder
import app.ui.holders.SummaryBindingHolder
import androidx.core.content.ContextCompat
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.utils.CustomTypefaceSpan
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * examsInfo is indexed by adapter position, and each inner list is read by fixed indices that
 * differ per holder kind. listType picks the layout for every row unless showFooter or showBanner
 * overrides it; the showFooter check comes first.
 */
class ExamListAdapter(
    val title: String,
    val context: Context,
    private val listType: Int,
    private val examsInfo: List<List<String>>,
    private val showBanner: Boolean,
    private val showFooter: Boolean,
    val callback: Function1<Any?, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both typefaces are loaded from assets once per adapter and are only used to style the
     * timings text of CardGroupHolder rows.
     */
    private val lightTypeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/SF-UI-Display_Light_Cyrillic.otf")
    private val semiboldTypeface = Typeface.createFromAsset(context.assets, "fonts/SF_UI_Display_Semibold_Cyrillic.otf")

    /**
     * One options object is built here and reused for every SummaryBindingHolder icon load, so all
     * of those rows share one placeholder and transform.
     */
    private val requestOptions = RequestOptions()

    init {
        // The night flag is read only once, at construction. A mode change made later does not
        // reach the SummaryBindingHolder placeholder, unlike the other holders, which read the
        // preference on every bind.
        if (EnumMappers.getPrefBoolean(
                context,
                "LoginPref",
                Context.MODE_PRIVATE,
                "nightmode",
                false
            )
        ) {
            requestOptions.placeholder(R.drawable.placeholder_1)
        } else {
            requestOptions.placeholder(R.drawable.placeholder_1_lite)
        }
        // Center-crops the image to the view first and then rounds its corners with a 5-pixel
        // radius. The order matters: rounding before the crop would cut the rounded corners off.
        requestOptions.transform(CenterCrop(), RoundedCorners(5))
    }

    /**
     * Any viewType other than 0, 2, 200, 101, 102 and 103 falls into the last branch and yields a
     * CardGroupHolder. Every hand-bound branch either returns a holder or throws, so it never
     * returns null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // Binds the layout's views by hand and reports the first one that is missing
                val view = LayoutInflater.from(context).inflate(2131558919, null, false)
                // missingId starts as the ID of the last view checked. If every earlier view is
                // found but that last one is missing, the exception still names it, because no
                // else branch resets it at the innermost level.
                var missingId = 2131364293
                // Views are looked up in a fixed order and the first one missing stops the search.
                // Each else branch records that view's ID, so the exception names the earliest
                // missing view rather than the last.
                val icon = ViewBindings.findChildViewById<View>(view, 2131362981) as AppCompatImageView?
                if (icon != null) {
                    val layout = view as RelativeLayout
                    val titleText = ViewBindings.findChildViewById<View>(view, 2131364289) as AppCompatTextView?
                    if (titleText != null) {
                        val subtitleText = ViewBindings.findChildViewById<View>(view, 2131364292) as AppCompatTextView?
                        if (subtitleText != null) {
                            val infoText = ViewBindings.findChildViewById<View>(view, 2131364293) as AppCompatTextView?
                            if (infoText != null) {
                                return SummaryBindingHolder(
                                    TripleLabelBinding(layout, icon, layout, titleText, subtitleText, infoText, 1)
                                )
                            }
                        } else {
                            missingId = 2131364292
                        }
                    } else {
                        missingId = 2131364289
                    }
                } else {
                    missingId = 2131362981
                }
                // This is only reached when some required view is missing. getResourceName turns
                // the recorded ID into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // getItemViewType returns 2 only when listType is 2 and its lookup of the row threw,
            // so this holder is the fallback for rows that could not be classified as 101 or 102.
            2 -> CardItemHolder(CardBinding.inflate(LayoutInflater.from(context)))
            // Used for every row when showFooter is set and listType is not 2. It has the same
            // labels as type 0, but its layout must also contain a table row.
            200 -> {
                val view = LayoutInflater.from(context).inflate(2131558920, null, false)
                var missingId = 2131364293
                val icon = ViewBindings.findChildViewById<View>(view, 2131362981) as AppCompatImageView?
                if (icon != null) {
                    val layout = view as RelativeLayout
                    // The table row is only checked for presence and is not passed to the binding.
                    // A layout without it still fails here with its ID.
                    if ((ViewBindings.findChildViewById<View>(view, 2131364167) as TableRow?) != null) {
                        val titleText = ViewBindings.findChildViewById<View>(view, 2131364289) as AppCompatTextView?
                        if (titleText != null) {
                            val subtitleText = ViewBindings.findChildViewById<View>(view, 2131364292) as AppCompatTextView?
                            if (subtitleText != null) {
                                val infoText = ViewBindings.findChildViewById<View>(view, 2131364293) as AppCompatTextView?
                                if (infoText != null) {
                                    return ListItemHolder(
                                        TripleLabelBinding(layout, icon, layout, titleText, subtitleText, infoText, 2)
                                    )
                                }
                            } else {
                                missingId = 2131364292
                            }
                        } else {
                            missingId = 2131364289
                        }
                    } else {
                        missingId = 2131364167
                    }
                } else {
                    missingId = 2131362981
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Row type 101 is chosen when entry 5 of the row contains "AV".
            101 -> CardViewHolder(CardBinding.inflate(LayoutInflater.from(context)))
            // Row type 102 is any row under listType 2 whose entry 5 lacks "AV".
            102 -> CardPanelHolder(CardBinding.inflate(LayoutInflater.from(context)))
            103 -> {
                // Used for every row when showBanner is set and neither listType 2 nor showFooter
                // applies.
                val view = LayoutInflater.from(context).inflate(2131558901, null, false)
                var missingId = 2131364442
                val icon = ViewBindings.findChildViewById<View>(view, 2131362962) as AppCompatImageView?
                if (icon != null) {
                    // As with the footer layout, this RelativeLayout is only checked for presence.
                    // The binding is built from the inflated root instead.
                    if ((ViewBindings.findChildViewById<View>(view, 2131363643) as RelativeLayout?) != null) {
                        val row = ViewBindings.findChildViewById<View>(view, 2131364168) as TableRow?
                        if (row != null) {
                            val titleText = ViewBindings.findChildViewById<View>(view, 2131364398) as AppCompatTextView?
                            if (titleText != null) {
                                val subtitleText = ViewBindings.findChildViewById<View>(view, 2131364436) as AppCompatTextView?
                                if (subtitleText != null) {
                                    val infoText = ViewBindings.findChildViewById<View>(view, 2131364442) as AppCompatTextView?
                                    if (infoText != null) {
                                        return RelativeItemHolder(
                                            RelativeItemBinding(view as RelativeLayout, icon, row, titleText, subtitleText, infoText, 7)
                                        )
                                    }
                                } else {
                                    missingId = 2131364436
                                }
                            } else {
                                missingId = 2131364398
                            }
                        } else {
                            missingId = 2131364168
                        }
                    } else {
                        missingId = 2131363643
                    }
                } else {
                    missingId = 2131362962
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // The root is cast to CardView before any lookups, so a layout whose root is not a
                // CardView throws ClassCastException, not the missing-view exception.
                val view = LayoutInflater.from(context).inflate(2131558923, null, false)
                val card = view as CardView
                var missingId = 2131364442
                val icon = ViewBindings.findChildViewById<View>(view, 2131362962) as AppCompatImageView?
                if (icon != null) {
                    if ((ViewBindings.findChildViewById<View>(view, 2131363099) as LinearLayout?) != null) {
                        val timeText = ViewBindings.findChildViewById<View>(view, 2131364396) as AppCompatTextView?
                        if (timeText != null) {
                            val titleText = ViewBindings.findChildViewById<View>(view, 2131364398) as AppCompatTextView?
                            if (titleText != null) {
                                val nameText = ViewBindings.findChildViewById<View>(view, 2131364436) as AppCompatTextView?
                                if (nameText != null) {
                                    val codeText = ViewBindings.findChildViewById<View>(view, 2131364442) as AppCompatTextView?
                                    if (codeText != null) {
                                        // missingId is moved to the timings view's ID only after
                                        // the code view is found. If the code view is missing, the
                                        // initial value, which is the code view's ID, is reported.
                                        missingId = 2131364443
                                        val timingsText = ViewBindings.findChildViewById<View>(view, 2131364443) as AppCompatTextView?
                                        if (timingsText != null) {
                                            return CardGroupHolder(
                                                CommentRowBinding(card, card, icon, timeText, titleText, nameText, codeText, timingsText, 6)
                                            )
                                        }
                                    }
                                } else {
                                    missingId = 2131364436
                                }
                            } else {
                                missingId = 2131364398
                            }
                        } else {
                            missingId = 2131364396
                        }
                    } else {
                        missingId = 2131363099
                    }
                } else {
                    missingId = 2131362962
                }
                // Same reporting as the other branches: the message names the first required view
                // that was not found.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * The holder's class decides which indices of the row are read, so a row must follow the index
     * layout of the view type that getItemViewType gave it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SummaryBindingHolder) {
            try {
                // For this layout: entry 0 is an icon URL or model for Glide, 1 is the info line,
                // 2 the title and 3 the subtitle.
                val examInfo = examsInfo[position]

                // Setting First Line
                examInfo[1]?.let {
                    // Entries of the row are non-null Strings, so this assignment always runs when
                    // the entry exists.
                    holder.binding.infoText.text = it
                }

                // Setting Second Line
                if (examInfo[2] == null || examInfo[2].isBlank()) {
                    // Blank titles are hidden with GONE rather than left empty, so the layout
                    // closes the gap. VISIBLE is set again in the other branch because recycled
                    // holders may arrive hidden.
                    holder.binding.titleText.visibility = View.GONE
                } else {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = examInfo[2]
                }

                // Setting Third Line
                if (examInfo[3] == null || examInfo[3].isBlank()) {
                    holder.binding.subtitleText.visibility = View.GONE
                } else {
                    holder.binding.subtitleText.visibility = View.VISIBLE
                    holder.binding.subtitleText.text = examInfo[3]
                }

                // Loading Icon
                examInfo[0]?.let {
                    // Uses the shared options from init: a night or light placeholder plus
                    // center-crop and rounded corners.
                    Glide.with(context).load(it).apply(requestOptions).into(holder.binding.icon)
                }

                // The trailing integer passed to LiveClassClickListener differs for each holder
                // kind. In this adapter it is 0 here, 2, 3, 4, 5, 6 and 1 elsewhere, and the row
                // and adapter are passed with it.
                holder.binding.container.setOnClickListener(
                    LiveClassClickListener(examInfo, this, 0)
                )

            } catch (ex: Exception) {
                // A row with fewer entries than an index read above throws an index exception,
                // which is only printed. Views set before the failure keep their new values, and
                // the rest keep whatever the recycled holder last showed.
                ex.printStackTrace()
            }
        } else if (holder is CardViewHolder) {
            try {
                // Indices here: 0 title, 1 subtitle, 2 date, 3 time, 4 duration and 6 button text.
                // Entry 5 is not read in this branch; getItemViewType used it to pick this type.
                val examInfo = examsInfo[position]

                // Set Title
                examInfo[0]?.let {
                    (holder.binding.titleText as AppCompatTextView).text = it
                }

                // Set Subtitle
                examInfo[1]?.let {
                    (holder.binding.subtitleText as AppCompatTextView).text = it
                }

                (holder.binding.actionButton as AppCompatButton).background = ContextCompat.getDrawable(context, R.drawable.button_3)
                (holder.binding.actionButton as AppCompatButton).setTextColor(ContextCompat.getColor(context, R.color.orange))

                // Set Date
                examInfo[2]?.let {
                    (holder.binding.dateText as AppCompatTextView).text = it
                }

                // Set Time
                examInfo[3]?.let {
                    (holder.binding.timeText as AppCompatTextView).text = it
                }

                // Set Duration
                examInfo[4]?.let {
                    (holder.binding.durationText as AppCompatTextView).text = it
                }

                // Set button text
                examInfo[6]?.let {
                    (holder.binding.actionButton as AppCompatButton).text = it
                }

                (holder.binding.actionButton as AppCompatButton).setOnClickListener(
                    LiveClassClickListener(examInfo, this, 2)
                )

            } catch (ex: Exception) {
                // Failures are only logged, as in the other branches, so a bad row leaves a partly
                // bound card.
                ex.printStackTrace()
            }
        } else if (holder is CardPanelHolder) {
            try {
                // Indices here: 0 title, 1 subtitle, 2 price, 3 and 4 the two parts of the score,
                // 5 status and 7 button text.
                val examInfo = examsInfo[position]

                // Set Title
                examInfo[0]?.let {
                    (holder.binding.titleText as AppCompatTextView).text = it
                }

                // Set Subtitle
                examInfo[1]?.let {
                    (holder.binding.subtitleText as AppCompatTextView).text = it
                }

                (holder.binding.actionButton as AppCompatButton).background = ContextCompat.getDrawable(context, R.drawable.button_2)
                (holder.binding.actionButton as AppCompatButton).setTextColor(ContextCompat.getColor(context, R.color.green))

                // Set Price
                examInfo[2]?.let {
                    (holder.binding.priceText as AppCompatTextView).text = it
                }

                // Set Score
                try {
                    // Example: entries "45" and "100" give "45/100". The span end at length + 1 is
                    // 3, so the first span covers "45/" and the second covers "100" from 3 to 6.
                    val text = SpannableString(examInfo[3] + "/" + examInfo[4])
                    // The score has its own try block, so a row missing entry 3 or 4 still gets
                    // its status, button text and click listener below.
                    text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.semi_gray)), 0, examInfo[3].length + 1, 0)
                    text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.semi_gray)), examInfo[3].length + 1, text.length, 0)
                    (holder.binding.scoreText as AppCompatTextView).setText(text, TextView.BufferType.SPANNABLE)
                } catch (ex: Exception) { ex.printStackTrace() }

                // Set Status
                examInfo[5]?.let {
                    (holder.binding.statusText as AppCompatTextView).text = it
                }

                // Set button text
                examInfo[7]?.let {
                    (holder.binding.actionButton as AppCompatButton).text = it
                }

                (holder.binding.actionButton as AppCompatButton).setOnClickListener(
                    LiveClassClickListener(examInfo, this, 3)
                )

            } catch (ex: Exception) {
                // Only the outer failures land here; score problems are caught by the inner block
                // above.
                ex.printStackTrace()
            }
        } else if (holder is CardItemHolder) {
            try {
                // This holder shows either the available or the unavailable set of views in one
                // card, chosen by entry 5.
                val examInfo = examsInfo[position]

                // Set Title
                examInfo[0]?.let {
                    (holder.binding.titleText as AppCompatTextView).text = it
                }

                // Set Subtitle
                examInfo[1]?.let {
                    (holder.binding.subtitleText as AppCompatTextView).text = it
                }

                examInfo[5]?.let {
                    // This is an exact comparison with "AV", while getItemViewType only checks
                    // that entry 5 contains "AV". A value like "AVX" therefore counts as available
                    // there but shows the unavailable layout here.
                    if(it == "AV") {
                        (holder.binding.availableLayout as ConstraintLayout).visibility = View.VISIBLE
                        (holder.binding.unavailableLayout as ConstraintLayout).visibility = View.GONE

                        (holder.binding.actionButton as AppCompatButton).background = ContextCompat.getDrawable(context, R.drawable.button_3)
                        (holder.binding.actionButton as AppCompatButton).setTextColor(ContextCompat.getColor(context, R.color.orange))

                        // Set Date
                        examInfo[2]?.let {
                            (holder.binding.dateText as AppCompatTextView).text = it
                        }

                        // Set Time
                        examInfo[3]?.let {
                            (holder.binding.timeText as AppCompatTextView).text = it
                        }

                        // Set Duration
                        examInfo[4]?.let {
                            (holder.binding.durationText as AppCompatTextView).text = it
                        }

                        // Set button text
                        examInfo[6]?.let {
                            (holder.binding.actionButton as AppCompatButton).text = it
                        }
                    } else {
                        (holder.binding.availableLayout as ConstraintLayout).visibility = View.GONE
                        (holder.binding.unavailableLayout as ConstraintLayout).visibility = View.VISIBLE

                        (holder.binding.actionButton as AppCompatButton).background = ContextCompat.getDrawable(context, R.drawable.button_2)
                        (holder.binding.actionButton as AppCompatButton).setTextColor(ContextCompat.getColor(context, R.color.green))

                        // Set Price
                        examInfo[2]?.let {
                            (holder.binding.priceText as AppCompatTextView).text = it
                        }

                        // Set Score
                        try {
                            val text = SpannableString(examInfo[3] + "/" + examInfo[4])
                            text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.semi_gray)), 0, examInfo[3].length + 1, 0)
                            text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.semi_gray)), examInfo[3].length + 1, text.length, 0)
                            (holder.binding.scoreText as AppCompatTextView).setText(text, TextView.BufferType.SPANNABLE)
                        } catch (ex: Exception) { ex.printStackTrace() }

                        // Set Status
                        examInfo[5]?.let {
                            (holder.binding.statusText as AppCompatTextView).text = it
                        }

                        // Set button text
                        examInfo[7]?.let {
                            (holder.binding.actionButton as AppCompatButton).text = it
                        }
                    }
                }

                (holder.binding.actionButton as AppCompatButton).setOnClickListener(
                    LiveClassClickListener(examInfo, this, 4)
                )

            } catch (ex: Exception) {
                // Entry 5 is read before the click listener is set, so a row too short for it
                // throws first and the button keeps its previous listener.
                ex.printStackTrace()
            }
        } else if (holder is ListItemHolder) {
            try {
                // Uses the same indices as the summary layout: 0 icon, 1 bottom line, 2 left line
                // and 3 right line.
                val examInfo = examsInfo[position]

                // Setting Bottom Line
                examInfo[1]?.let {
                    holder.binding.infoText.text = it
                }

                // Setting Left Line
                if (examInfo[2] == null || examInfo[2].isBlank()) {
                    holder.binding.titleText.visibility = View.GONE
                } else {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = examInfo[2]
                }

                // Setting Right Line
                if (examInfo[3] == null || examInfo[3].isBlank()) {
                    holder.binding.subtitleText.visibility = View.GONE
                } else {
                    holder.binding.subtitleText.visibility = View.VISIBLE
                    holder.binding.subtitleText.text = examInfo[3]
                }

                // Loading Icon
                examInfo[0]?.let {
                    // The night preference is read on every bind here. The same drawable serves as
                    // both placeholder and error image, so a failed load still shows the themed
                    // placeholder.
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context).load(it).placeholder(R.drawable.placeholder_1)
                            .error(R.drawable.placeholder_1).into(holder.binding.icon)
                    } else {
                        Glide.with(context).load(it).placeholder(R.drawable.placeholder_1_lite)
                            .error(R.drawable.placeholder_1_lite).into(holder.binding.icon)
                    }
                }

                holder.binding.container.setOnClickListener(
                    LiveClassClickListener(examInfo, this, 5)
                )

            } catch (ex: Exception) {
                // Errors are only printed; the row stays partly bound.
                ex.printStackTrace()
            }
        } else if (holder is RelativeItemHolder) {
            try {
                // Indices here: 2 icon, 3 title, 0 subtitle, and 1 with 4 joined into the info
                // line.
                val examInfo = examsInfo[position]

                // A value starting with "ic_" is treated as the name of a drawable in this app's
                // package rather than a URL. getIdentifier returns 0 when no drawable has that
                // name.
                if(examInfo[2].startsWith("ic_")) {
                    // Loading Icon
                    val imageResource = context.resources.getIdentifier(examInfo[2], "drawable", context.packageName)

                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        // The error image is picked by the night preference, with one drawable ID
                        // for night and one for light mode.
                        Glide.with(context).load(imageResource).error(2131231438)
                            .into(holder.binding.icon as AppCompatImageView)
                    } else {
                        Glide.with(context).load(imageResource).error(2131231437)
                            .into(holder.binding.icon as AppCompatImageView)
                    }
                } else {
                    // Loading Icon
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        // Any other value, such as a URL, goes to Glide unchanged, with the same
                        // themed error images.
                        Glide.with(context).load(examInfo[2]).error(2131231438)
                            .into(holder.binding.icon as AppCompatImageView)
                    } else {
                        Glide.with(context).load(examInfo[2]).error(2131231437)
                            .into(holder.binding.icon as AppCompatImageView)
                    }
                }

                // Text setting has its own try block, so bad HTML or a missing entry here still
                // lets the click listener below be set. For example, entries "Physics" and "Ch 3"
                // give the info line "Physics | Ch 3".
                try {
                    // API 24 and later go through the two-argument Html.fromHtml. Older versions use the
                    // single-argument Html.fromHtml, which newer APIs deprecate.
                    if (Build.VERSION.SDK_INT >= 24) {
                        (holder.binding.titleText as AppCompatTextView).text = Html.fromHtml(examInfo[3], Html.FROM_HTML_MODE_LEGACY)
                        (holder.binding.subtitleText as AppCompatTextView).text = Html.fromHtml(examInfo[0], Html.FROM_HTML_MODE_LEGACY)
                        (holder.binding.infoText as AppCompatTextView).text = Html.fromHtml(examInfo[1] + " | " + examInfo[4], Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        (holder.binding.titleText as AppCompatTextView).text = Html.fromHtml(examInfo[3])
                        (holder.binding.subtitleText as AppCompatTextView).text = Html.fromHtml(examInfo[0])
                        (holder.binding.infoText as AppCompatTextView).text = Html.fromHtml(examInfo[1] + " | " + examInfo[4])
                    }
                } catch (ex: Exception) {
                    // If this fails partway, the fields set before the failure keep their new
                    // values.
                    ex.printStackTrace()
                }

                (holder.binding.row as TableRow).setOnClickListener(
                    LiveClassClickListener(this, examInfo, 6)
                )

            } catch (ex: Exception) {
                // Errors are only printed, as in the other branches.
                ex.printStackTrace()
            }
        } else if (holder is CardGroupHolder) {
            try {
                // Indices here: 2 icon, 3 title, 0 name, 4 time, 1 code and 6 timings, where the
                // timings are a start and an end joined by "@".
                val examInfo = examsInfo[position]

                if(examInfo[2].startsWith("ic_")) {
                    // Loading Icon
                    val imageResource = context.resources.getIdentifier(examInfo[2], "drawable", context.packageName)

                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context).load(imageResource).error(2131231438)
                            .into(holder.binding.icon as AppCompatImageView)
                    } else {
                        Glide.with(context).load(imageResource).error(2131231437)
                            .into(holder.binding.icon as AppCompatImageView)
                    }
                } else {
                    // Loading Icon
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context).load(examInfo[2]).error(2131231438)
                            .into(holder.binding.icon as AppCompatImageView)
                    } else {
                        Glide.with(context).load(examInfo[2]).error(2131231437)
                            .into(holder.binding.icon as AppCompatImageView)
                    }
                }

                // It stays empty if the HTML step below fails before reaching entry 6. The split
                // below then throws, and the fallback shows an empty string.
                var timings = ""
                try {
                    // The timings are turned into plain text with toString, so any markup is
                    // stripped before the "@" split and the typeface spans are applied to the
                    // plain characters.
                    if (Build.VERSION.SDK_INT >= 24) {
                        (holder.binding.titleText as AppCompatTextView).text = Html.fromHtml(examInfo[3], Html.FROM_HTML_MODE_LEGACY)
                        (holder.binding.nameText as AppCompatTextView).text = Html.fromHtml(examInfo[0], Html.FROM_HTML_MODE_LEGACY)
                        (holder.binding.timeText as AppCompatTextView).text = Html.fromHtml(examInfo[4], Html.FROM_HTML_MODE_LEGACY)
                        (holder.binding.codeText as AppCompatTextView).text = Html.fromHtml(examInfo[1], Html.FROM_HTML_MODE_LEGACY)
                        timings = Html.fromHtml(examInfo[6], Html.FROM_HTML_MODE_LEGACY).toString()
                    } else {
                        (holder.binding.titleText as AppCompatTextView).text = Html.fromHtml(examInfo[3])
                        (holder.binding.nameText as AppCompatTextView).text = Html.fromHtml(examInfo[0])
                        (holder.binding.timeText as AppCompatTextView).text = Html.fromHtml(examInfo[4])
                        (holder.binding.codeText as AppCompatTextView).text = Html.fromHtml(examInfo[1])
                        timings = Html.fromHtml(examInfo[6]).toString()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                try {
                    // Example: "9:00@10:30" gives start "9:00" and end "10:30". Without an "@",
                    // index 1 throws, and the catch shows the text unchanged, since replace then
                    // has nothing to swap.
                    var start = timings.split("@")[0]
                    var end = timings.split("@")[1]

                    // Text after a second "@" is dropped here, because only the first two pieces
                    // are used.
                    var text = SpannableString(start + "-" + end)
                    // For "9:00-10:30", the light span covers 0 to 4, which is "9:00".
                    text.setSpan(CustomTypefaceSpan(lightTypeface), 0, start.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The semibold span runs from 4 to 4 + 5 + 1 = 10, so it covers the dash as
                    // well as "10:30".
                    text.setSpan(CustomTypefaceSpan(semiboldTypeface), start.length, start.length + end.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    (holder.binding.timingsText as AppCompatTextView).text = text
                } catch (ex: Exception) {
                    (holder.binding.timingsText as AppCompatTextView).text = timings.replace("@", "-")
                }

                (holder.binding.card as CardView).setOnClickListener(
                    LiveClassClickListener(this, examInfo, 1)
                )

            } catch (ex: Exception) {
                // Only errors outside the inner blocks reach here, such as a missing entry 2 in
                // the icon step.
                ex.printStackTrace()
            }
        }
    }

    /**
     * The checks run in this order: listType 2 is decided per row; otherwise showFooter gives 200
     * for all rows, then showBanner gives 103. If none of these apply, listType itself is
     * returned.
     */
    override fun getItemViewType(position: Int): Int {
        var type = listType
        if(type == 2) {
            try {
                val examInfo = examsInfo[position]
                // Only entry 5 of the row is read. Any value containing "AV" gives 101 and
                // everything else gives 102.
                type = if (examInfo[5].contains("AV")) 101 else 102
            } catch (ex: Exception) {
                // On failure, for example a row with fewer than six entries, type stays 2 and
                // onCreateViewHolder makes a CardItemHolder.
                ex.printStackTrace()
            }
        } else if(showFooter) {
            // The footer layout then applies to every row, not just the last one.
            type = 200
        } else if(showBanner) {
            type = 103
        }

        return type
    }

    /**
     * An empty list gives 0; otherwise the count is the number of rows.
     */
    override fun getItemCount(): Int {
        return if(examsInfo.isNotEmpty()) {
            examsInfo.size
        } else {
            0
        }
    }
}

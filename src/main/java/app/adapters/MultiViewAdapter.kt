/*
 * Drives one RecyclerView adapter through five unrelated list modes, chosen by the constructor and
 * stored in type. Mode 0 is a table of user rows with letter icons, where the first rows can be
 * highlighted. Mode 1 shows labelled answer options, mode 2 shows words sized by weight, mode 3
 * shows a header/value table with one or three pairs per row, and mode 4 shows HomeTabItemData
 * cards with an optional row limit. Every constructor puts its inputs into the same few untyped
 * fields, whose meaning changes per mode, and each override casts them back by type. RecyclerView
 * calls getItemCount and getItemViewType, then onCreateViewHolder inflates and checks the layout
 * for that mode and viewType, and onBindViewHolder fills it. A field that does not match its mode
 * fails when that field is cast, not at construction.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.viewholders.FooterViewHolder
import app.analytics.viewholders.ImageViewHolder
import app.binding.SpacerBinding
import kotlin.Function1
import app.config.Constants
import app.currentaffairs3.LinearViewHolder
import app.dashboard.SmallZoneItemHolder
import app.dashboard.ZoneItemClickListener
import app.dashboard.ZoneItemHolder
import android.text.Html as HtmlCompatHelper
import app.zenranix.fragment.FragmentComponentHolder
import app.zenranix.fragment.ViewComponentHolder
import app.zenranix.fragment.ViewModelComponentHolder
import app.callbacks.ListCallback as ActivityCallback
import app.binding.IconTextBinding
import app.tasks.ItemBinding
import app.adapter.ClickDispatcher
import app.config.Constants as QuizConstants
import android.text.Html as HtmlParser
import app.views.HomeCardBinding
import app.binding.ThreeViewBinding2 as OptionRowBinding
import app.views.TwoTextBinding
import app.widget.ImageBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.wordcloud.WordCloudWordModel
import `in`.quaralix.prep.utils.CustomTypefaceSpan
import `in`.quaralix.prep.views.MaterialLetterIcon
import java.net.URLDecoder
import java.util.Locale
import kotlin.math.abs

class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Usually the Context used for inflation, resources and preferences. The mode 2 constructor
     * stores its title String here instead and keeps the Context in headerData, so casting this to
     * Context is only valid outside mode 2.
     */
    val context: Any?
    var items: MutableList<Any?>? = null

    /**
     * Extra data for each mode: the letter icon colour IntArray (0), the correct option number as
     * a String (1), the day colour array (2), the values list used when items is null and counted
     * in grid mode (3), and the fragment name (4). The Int metadata below is also reused: the
     * highlighted row count (0), the index into multi-element entries (1), the largest word weight
     * (2), the view type for non-grid rows (3) and the maximum rows shown (4).
     */
    val metadata1: Any?
    var metadata: Int = 0
    /**
     * Holds the activity cast to ActivityCallback (0), the user's chosen option number or the
     * string unattempted (1), the Context for inflation and preferences (2), the header list (3),
     * or the layout mode string, where smallgrid selects the small card (4).
     */
    var headerData: Any? = null
    /**
     * Meaning depends on type: highlight map keyed by position string (0), option list (1), night
     * colour array (2), "grid" or other mode string (3), Function1 (4).
     */
    var headerOptions: Any? = null
    /**
     * Set once by the constructor that ran (0 to 4) and checked by every override to decide how
     * the shared fields are cast; mode 4 is reached through the else branches.
     */
    val type: Int

    /**
     * Mode 3 constructor. metadata is fixed at 1, so getItemViewType returns 1 for every row when
     * headerOptions is not the string grid, and onCreateViewHolder then builds the single-pair
     * footer layout.
     */
    constructor (context: Context, answerData: List<*>?, headers: List<*>?, headerDataTemp: List<*>?, colorList: String?, tye: String) : super() {
        this.type = 3
        this.context = context
        @Suppress("UNCHECKED_CAST")
        items = answerData as MutableList<Any?>?
        headerData = headers
        metadata1 = headerDataTemp
        headerOptions = colorList
        metadata = 1
    }

    /**
     * Returns items as the mode 1 answer entries. It throws UninitializedPropertyAccessException
     * when items is null, as after the options-list constructor, but getItemCount does not call it
     * in that case because headerOptions is set.
     */
    fun questionList(): List<*> {
        return items ?: throw UninitializedPropertyAccessException("lateinit property answerDataList has not been initialized")
    }

    /**
     * Mode 0 constructor. The activity must implement ActivityCallback or the cast below throws
     * ClassCastException. answer becomes the number of rows that get a highlight background, and
     * headerOptions starts as an empty map that onBindViewHolder checks for keys such as "3".
     */
    constructor (context: Activity, answerList: MutableList<Any?>?, answer: Int) : super() {
        type = 0
        this.context = context
        headerData = context as ActivityCallback
        items = answerList
        metadata = answer

        // Letter icon colours come from this resource array and are picked per name in
        // onBindViewHolder.
        metadata1 = context.getResources().getIntArray(R.array.leaderhsboard_colors)
        LayoutInflater.from(context)
        headerOptions = HashMap<Any?, Any?>()
    }

    /**
     * Mode 1 constructor for answer entries held in items. headerOptions stays null, so rows are
     * counted and filled through questionList(), and metadata 0 picks the first element of each
     * multi-element entry.
     */
    constructor (context: Context?, answerDataList: ArrayList<Any?>, headerList: String?, questionnum: String?) : super() {
        type = 1
        this.context = context
        items = answerDataList
        metadata = 0
        headerData = headerList
        metadata1 = questionnum
    }

    /**
     * Mode 1 constructor for a plain option list. Rows come from headerOptions, items stays null
     * and metadata keeps its default of 0.
     */
    constructor (context: Context?, options: MutableList<Any?>?, headerList: String?, correctAnswer: String) : super() {
        type = 1
        this.context = context
        headerOptions = options
        headerData = headerList
        metadata1 = correctAnswer
    }

    /**
     * Mode 4 constructor. The String parameter named type goes into headerData and is compared
     * with smallgrid, offset limits how many rows getItemCount reports, and callback is kept in
     * headerOptions.
     */
    constructor (context: Context, answerData: MutableList<Any?>?, type: String, offset: Int, zoneHeading: String, fragmentName: String, callback: Function1<Any?, Unit>?) :
            super() {
        this.type = 4
        this.context = context
        items = answerData
        headerData = type
        metadata = offset
        metadata1 = fragmentName
        headerOptions = callback
    }

    /**
     * Mode 2 constructor. The two 15-entry colour arrays are chosen by night mode and indexed by
     * position modulo 15, and maxWeight scales word sizes. The activity goes into headerData while
     * title goes into context.
     */
    constructor (context: FragmentActivity?, answerData: ArrayList<Any?>?, maxWeight: Int, title: String?) : super() {
        type = 2
        metadata1 = arrayOf<String>(
            "#1C77AC", "#61D4E3", "#101372", "#DCC7AA", "#BF4AA8", "#FEA49F", "#FF3A22",
            "#1DBAB4", "#6B7A8F", "#F7882F", "#101357", "#A4893D", "#FBAF08", "#007F4F", "#000000"
        )
        headerOptions = arrayOf<String>(
            "#1C77AC", "#61D4E3", "#A8ABD8", "#DCC7AA", "#BF4AA8", "#FEA49F", "#FF3A22",
            "#1DBAB4", "#93A0C2", "#F7882F", "#BFBFD8", "#A4893D", "#FBAF08", "#07975F", "#FFFFFF"
        )
        items = answerData
        headerData = context
        metadata = maxWeight
        this.context = title
    }

    /**
     * Reports the row count for each mode. For modes 1 and 3 it also decides which list is the
     * source of rows, and the bind code indexes that same range.
     */
    override fun getItemCount(): Int {
        val answer: Int
        when (type) {
            0 -> {
                // Mode 0: a null list gives an empty table.
                answer = if (items == null) 0 else items!!.size
            }

            1 -> {
                // Mode 1: an option list takes priority. Otherwise the answer entries in items are
                // counted, which throws if items is also null.
                if (headerOptions != null) {
                    answer = (headerOptions as MutableList<*>).size
                } else {
                    answer = questionList().size
                }
            }

            2 -> {
                // Mode 2 requires a non-null items list; a null list throws NullPointerException
                // here.
                if (items!!.size > 0) {
                    answer = items!!.size
                } else {
                    answer = 0
                }
            }

            3 -> {
                // Grid mode packs the entries after index 0 of metadata1 three per row. For a size
                // n, 0 gives no rows, 1 to 4 gives one row, 3k+1 gives k rows, and any other size
                // gives (n-1)/3+1 rows. For example, n=7 gives 2 rows covering indices 1 to 6, and
                // n=8 gives 3 rows whose last row is blank at indices 8 and 9 when the header list
                // has the same size.
                if (headerOptions as String? == "grid") {
                    if (items != null) {
                        if ((metadata1 as MutableList<*>).size == 0) {
                            answer = 0
                        } else if (1 <= (metadata1 as MutableList<*>).size && (metadata1 as MutableList<*>).size < 5) {
                            answer = 1
                        } else if (((metadata1 as MutableList<*>).size - 1) % 3 == 0) {
                            answer = (metadata1 as MutableList<*>).size / 3
                        } else {
                            answer = ((metadata1 as MutableList<*>).size - 1) / 3 + 1
                        }
                    } else {
                        // With items null, the values come from metadata1 itself. For n of 3k+1,
                        // (n-1)/3 equals n/3, so this branch yields the same counts as the branch
                        // above.
                        if ((metadata1 as MutableList<*>).size == 0) {
                            answer = 0
                        } else if (1 <= (metadata1 as MutableList<*>).size && (metadata1 as MutableList<*>).size < 5) {
                            answer = 1
                        } else if (((metadata1 as MutableList<*>).size - 1) % 3 == 0) {
                            answer = ((metadata1 as MutableList<*>).size - 1) / 3
                        } else {
                            answer = ((metadata1 as MutableList<*>).size - 1) / 3 + 1
                        }
                    }
                } else {
                    // Non-grid mode shows one pair per row and skips index 0 of the header list,
                    // so 5 headers give 4 rows; a null header list throws.
                    answer = (headerData as MutableList<*>?)!!.size - 1
                }
            }

            else -> {
                // Mode 4: metadata caps the count unless it is 0 or larger than the list. With 10
                // items, an offset of 4 shows 4 rows, while an offset of 0 or 12 shows all 10.
                answer = if ((items == null) || (items!!.isEmpty())) {
                    0
                } else {
                    if ((metadata == 0) || (metadata > (items!!.size))) {
                        items!!.size
                    } else {
                        metadata
                    }
                }
            }
        }
        return answer
    }

    /**
     * Fills one row according to type, casting the holder to the class that this mode's
     * onCreateViewHolder returns. A holder of another class throws ClassCastException in mode 0
     * and is left unbound in the other modes.
     */
    public override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (type == 0) {
            val temp = headerOptions
            val context1 = context
            val resourceArray = metadata1 as IntArray?
            val topperDataList1 = items
            val footerViewHolder: FooterHolder = viewHolder as FooterHolder
            if (topperDataList1 != null) {
                // A null entry leaves the row untouched, so a recycled holder keeps whatever it
                // showed before.
                val data = topperDataList1.get(position)
                if (data != null) {
                    // Only rows inside the highlight count get a background, and rows whose
                    // position string is in the map get the stronger colour; other rows are
                    // cleared.
                    if (position < metadata) {
                        // Map keys are position numbers written as strings, so an entry must be
                        // added as "2", not as the Int 2, to match row 2.
                        if ((temp as HashMap<Any?, Any?>).containsKey("" + position)) {
                            (footerViewHolder.binding.container as TableRow).setBackgroundColor((context1 as Activity).getResources().getColor(R.color.list_acitivity_higlight))
                        } else {
                            (footerViewHolder.binding.container as TableRow).setBackgroundColor((context1 as Activity).getResources().getColor(R.color.toppers_row_highlight_color))
                        }
                    } else {
                        (footerViewHolder.binding.container as TableRow).setBackgroundColor(Color.TRANSPARENT)
                    }
                    // Each entry is a list read by fixed index: 4 is the display name, 2 is text
                    // appended after the name, and 0 is shown as the subtitle.
                    val userDataList: ArrayList<*> = data as ArrayList<*>
                    var userName = userDataList[4] as String
                    // An empty name is replaced by a fixed placeholder, so the substring calls
                    // below always have a first character.
                    if (userName.isEmpty()) {
                        userName = "Quizly User"
                    }
                    // Only the first letter is upper-cased, using the default locale, so abc
                    // becomes Abc. The icon colour is the absolute hash of the name modulo the
                    // array size, so the same name always gets the same colour.
                    val user: String = userName.substring(0, 1).uppercase(Locale.getDefault())
                    (footerViewHolder.binding.icon as MaterialLetterIcon).setShapeColor(resourceArray!![abs(userName.hashCode()) % resourceArray.size])
                    (footerViewHolder.binding.icon as MaterialLetterIcon).setLetter(userName)
                    val text = user + "" + userName.substring(1, userName.length)
                    // A null value at index 2 is appended by StringBuilder as the four letters
                    // null.
                    var outText = StringBuilder(text).append(" ")
                    outText = outText.append(userDataList[2] as String?)
                    val sb = SpannableString(outText.toString())
                    // The bold font is loaded from assets on every bind. A missing asset makes
                    // createFromAsset throw, and nothing in this method catches that.
                    val v_boldCyrillicFont: Typeface? =
                        Typeface.createFromAsset((context1 as Activity).getAssets(), "fonts/SF-UI-Display_Bold_Cyrillic.otf")
                    val span = CustomTypefaceSpan(v_boldCyrillicFont!!)
                    // The bold span covers only the name, from 0 until text.length. With name Abc
                    // and extra text x, the string Abc x is bold over its first three characters.
                    sb.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    (footerViewHolder.binding.title as TextView).setText(sb)
                    val score: String? = userDataList[0] as String?
                    (footerViewHolder.binding.subtitle as TextView).setText(score)
                    // The listener receives this adapter, the position, the holder and the row's
                    // data list.
                    val out1 = UserDetailsOnClick(this, position, footerViewHolder, data)
                    (footerViewHolder.binding.container as TableRow).setOnClickListener(out1)
                }
            }
        } else if (type == 1) {
            // Mode 1 rows are filled by bindAnswerText, which handles all three option holder
            // classes.
            bindAnswerText(viewHolder, position)
        } else if (type == 2) {
            // In mode 2, headerData holds the Context, and metadata1 and headerOptions hold the
            // day and night colour arrays set by the constructor.
            val value = headerData
            val colorList = metadata1 as Array<String>?
            val listAdapter_colorlist = headerOptions as Array<String>?
            val feedDataList = items
            val holder11 = viewHolder
            // Only LinearViewHolder rows are filled, and that is the only class that mode 2
            // onCreateViewHolder returns.
            if (holder11 is LinearViewHolder) {
                val colorlist = Constants.colorList
                var currentTextColor: TextView? = null
                // Night mode is read from the LoginPref preferences on each bind. False picks the
                // day colours and true the night colours; both are indexed by position modulo 15,
                // so positions 0 and 15 share a colour.
                if (!(value as Context).getSharedPreferences("LoginPref", 0).getBoolean("nightmode", false)) {
                    currentTextColor = (holder11.binding.textView as TextView)
                    currentTextColor.setTextColor(Color.parseColor(colorList!![position % 15]))
                } else {
                    currentTextColor = (holder11.binding.textView as TextView)
                    currentTextColor.setTextColor(Color.parseColor(listAdapter_colorlist!![position % 15]))
                }
                (holder11.binding.textView as TextView).setText((feedDataList!![position] as WordCloudWordModel).text)

                // Sizes scale linearly, so a word whose weight equals maxWeight gets size 40. For
                // example, maxWeight 20 gives letterSize 2.0, so weight 20 gives 40 and weight 30
                // gives 60.
                val letterSize = 40.0f / metadata
                var tagSize = ((feedDataList[position] as WordCloudWordModel).weight * letterSize).toInt()
                // Sizes are clamped: anything above 50 becomes 50 and anything below 15 becomes
                // 18. So weight 5 with letterSize 2.0 (size 10) becomes 18, while sizes 15 to 17
                // stay as computed.
                if (tagSize > 50) {
                    tagSize = 50
                } else if (tagSize < 15) {
                    tagSize = 18
                }
                (holder11.binding.textView as TextView).setTextSize(tagSize.toFloat())
                // Fresh WRAP_CONTENT params are built on every bind, so a recycled view does not
                // keep the margins of its previous word.
                val linearLayoutTabLP = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Margins are in pixels and step with size: under 20 gets 3 on every side, under
                // 30 gets -1 vertically, under 40 gets -4 and under 50 gets -5. Negative vertical
                // margins reduce the space around large words. A clamped size of exactly 50
                // matches no case, so that view keeps the layout params it already had.
                if (tagSize < 20) {
                    linearLayoutTabLP.setMargins(3, 3, 3, 3)
                    (holder11.binding.textView as TextView).setLayoutParams(linearLayoutTabLP)
                } else if (tagSize < 30) {
                    linearLayoutTabLP.setMargins(2, -1, 2, -1)
                    (holder11.binding.textView as TextView).setLayoutParams(linearLayoutTabLP)
                } else if (tagSize < 40) {
                    linearLayoutTabLP.setMargins(2, -4, 2, -4)
                    (holder11.binding.textView as TextView).setLayoutParams(linearLayoutTabLP)
                } else if (tagSize < 50) {
                    linearLayoutTabLP.setMargins(2, -5, 2, -5)
                    (holder11.binding.textView as TextView).setLayoutParams(linearLayoutTabLP)
                }

                (holder11.binding.textView as TextView).setOnClickListener(ClickDispatcher(this, position, 13))
                (holder11.binding.textView as TextView).setOnTouchListener(ViewTouchListener(holder11, 6))
            }
        } else if (type == 3) {
            // Mode 3 takes headers from headerData and values from items when items is non-null,
            // otherwise from metadata1. Index 0 of each list is never shown.
            val holder7 = viewHolder is FooterViewHolder
            val value1 = metadata1 as MutableList<*>?
            val feedDataList1 = headerData as MutableList<*>?
            if (holder7) {
                // HtmlCompatHelper, HtmlParser and Html all name android.text.Html, so both sides
                // of this SDK check call the same one-argument fromHtml.
                if (Build.VERSION.SDK_INT >= 24) {
                    val binding = (viewHolder as FooterViewHolder).binding
                    (binding.header as TextView).setText(HtmlCompatHelper.fromHtml(feedDataList1!![position + 1] as String?))
                    // Entries from items go through toString and must be non-null, while entries
                    // from metadata1 are cast to String.
                    if (items != null) {
                        (binding.value as TextView).setText(HtmlCompatHelper.fromHtml(items!![position + 1]!!.toString()))
                    } else {
                        (binding.value as TextView).setText(HtmlCompatHelper.fromHtml(value1!![position + 1] as String))
                    }
                } else {
                    val binding = (viewHolder as FooterViewHolder).binding
                    (binding.header as TextView).setText(Html.fromHtml(feedDataList1!![position + 1] as String?))
                    if (items != null) {
                        (binding.value as TextView).setText(Html.fromHtml(items!![position + 1]!!.toString()))
                    } else {
                        (binding.value as TextView).setText(Html.fromHtml(value1!![position + 1] as String))
                    }
                }
            } else if (viewHolder is ImageViewHolder) {
                // Row p shows indices 3p+1, 3p+2 and 3p+3, each only if that index exists in the
                // header list, so row 1 shows indices 4 to 6. A missing index clears both its
                // header and its value, so recycled rows show no stale text.
                if (position * 3 + 1 <= feedDataList1!!.size - 1) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        (viewHolder.binding.firstHeader as TextView).setText(HtmlCompatHelper.fromHtml(feedDataList1[position * 3 + 1] as String?))
                        if (items != null) {
                            (viewHolder.binding.firstValue as TextView).setText(HtmlCompatHelper.fromHtml(items!![position * 3 + 1]!!.toString()))
                        } else {
                            (viewHolder.binding.firstValue as TextView).setText(HtmlCompatHelper.fromHtml(value1!![position * 3 + 1] as String))
                        }
                    } else {
                        (viewHolder.binding.firstHeader as TextView).setText(Html.fromHtml(feedDataList1[position * 3 + 1] as String?))
                        if (items != null) {
                            (viewHolder.binding.firstValue as TextView).setText(Html.fromHtml(items!![position * 3 + 1]!!.toString()))
                        } else {
                            (viewHolder.binding.firstValue as TextView).setText(Html.fromHtml(value1!![position * 3 + 1] as String))
                        }
                    }
                } else {
                    (viewHolder.binding.firstHeader as TextView).setText("")
                    (viewHolder.binding.firstValue as TextView).setText("")
                }

                // Second slot, index 3p+2, with the same bounds rule.
                if (position * 3 + 2 <= feedDataList1.size - 1) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        (viewHolder.binding.secondHeader as TextView).setText(HtmlCompatHelper.fromHtml(feedDataList1[position * 3 + 2] as String?))
                        if (items != null) {
                            (viewHolder.binding.secondValue as TextView).setText(HtmlCompatHelper.fromHtml(items!![position * 3 + 2]!!.toString()))
                        } else {
                            (viewHolder.binding.secondValue as TextView).setText(HtmlCompatHelper.fromHtml(value1!![position * 3 + 2] as String))
                        }
                    } else {
                        (viewHolder.binding.secondHeader as TextView).setText(Html.fromHtml(feedDataList1[position * 3 + 2] as String?))
                        if (items != null) {
                            (viewHolder.binding.secondValue as TextView).setText(Html.fromHtml(items!![position * 3 + 2]!!.toString()))
                        } else {
                            (viewHolder.binding.secondValue as TextView).setText(Html.fromHtml(value1!![position * 3 + 2] as String))
                        }
                    }
                } else {
                    (viewHolder.binding.secondHeader as TextView).setText("")
                    (viewHolder.binding.secondValue as TextView).setText("")
                }

                // Third slot, index 3p+3, with the same bounds rule.
                if (position * 3 + 3 <= feedDataList1.size - 1) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        (viewHolder.binding.thirdHeader as TextView).setText(HtmlCompatHelper.fromHtml(feedDataList1[position * 3 + 3] as String?))
                        if (items != null) {
                            (viewHolder.binding.thirdValue as TextView).setText(HtmlCompatHelper.fromHtml(items!![position * 3 + 3]!!.toString()))
                        } else {
                            (viewHolder.binding.thirdValue as TextView).setText(HtmlCompatHelper.fromHtml(value1!![position * 3 + 3] as String))
                        }
                    } else {
                        (viewHolder.binding.thirdHeader as TextView).setText(Html.fromHtml(feedDataList1[position * 3 + 3] as String?))
                        if (items != null) {
                            (viewHolder.binding.thirdValue as TextView).setText(Html.fromHtml(items!![position * 3 + 3]?.toString()))
                        } else {
                            (viewHolder.binding.thirdValue as TextView).setText(Html.fromHtml(value1!![position * 3 + 3] as String?))
                        }
                    }
                } else {
                    (viewHolder.binding.thirdHeader as TextView).setText("")
                    (viewHolder.binding.thirdValue as TextView).setText("")
                }
            }
        } else {
            // Mode 4 casts context to Context. Each card holder is bound inside a try, so a
            // failure is only printed and leaves the card partly filled.
            val mainActivity = context as Context
            val holder = viewHolder is ZoneItemHolder
            val feedDataList = items
            if (holder) {
                try {
                    val zoneHolder = viewHolder as ZoneItemHolder
                    // Subtitle visibility follows the description: a null or blank one hides the
                    // subtitle with GONE, so it takes no space.
                    val description = (feedDataList!![position] as HomeTabItemData).description
                    if (description != null && !description.isBlank()) {
                        (zoneHolder.binding.subtitle as TextView).setVisibility(View.VISIBLE)
                    } else {
                        (zoneHolder.binding.subtitle as TextView).setVisibility(View.GONE)
                    }

                    // The application object must be an App instance. Otherwise this cast throws
                    // ClassCastException and the catch below skips the rest of this bind.
                    var appContext: Context? = mainActivity.getApplicationContext()
                    val myApp = appContext as App

                    // Heading and description are parsed as HTML, and a null description is
                    // replaced by an empty string first.
                    if (Build.VERSION.SDK_INT >= 24) {
                        (zoneHolder.binding.title as TextView).setText(
                            HtmlParser.fromHtml(
                                (feedDataList[position] as HomeTabItemData).heading
                            )
                        )
                        (zoneHolder.binding.subtitle as TextView).setText(
                            HtmlParser.fromHtml(
                                (feedDataList[position] as HomeTabItemData).description ?: ""
                            )
                        )
                    } else {
                        (zoneHolder.binding.title as TextView).setText(Html.fromHtml((feedDataList[position] as HomeTabItemData).heading))
                        (zoneHolder.binding.subtitle as TextView).setText(Html.fromHtml((feedDataList[position] as HomeTabItemData).description ?: ""))
                    }
                    val colorlist = Constants.colorList
                    val pref = mainActivity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = pref.edit()
                    // Title text is black in day mode and white in night mode, read again from
                    // LoginPref.
                    if (!pref.getBoolean("nightmode", false)) {
                        (zoneHolder.binding.title as TextView).setTextColor(Color.parseColor("#000000"))
                    } else (zoneHolder.binding.title as TextView).setTextColor(Color.parseColor("#ffffff"))

                    // A null icon leaves the image view as the recycled holder last had it.
                    val icon = (feedDataList[position] as HomeTabItemData).icon
                    if (icon != null) {
                        // Values starting with ic_ are looked up as drawable names in this package
                        // and loaded by resource ID; getIdentifier returns 0 for an unknown name.
                        // Any other value is passed to Glide as given. In both cases, the
                        // placeholder and error drawables follow night mode.
                        if (icon.startsWith("ic_", false)) {
                            val pref1 = mainActivity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            val editor1 = pref1.edit()
                            // We need to check if we are in night mode
                            if (pref1.getBoolean("nightmode", false)) {
                                val imgIdentifier = mainActivity.getResources().getIdentifier(
                                    icon,
                                    "drawable", mainActivity.getPackageName()
                                )
                                Glide.with(mainActivity).load(imgIdentifier).placeholder(R.drawable.date_bg_night)
                                    .error(R.drawable.date_bg_night).into((zoneHolder.binding.icon as ImageView))
                            } else {
                                val imgIdentifier = mainActivity.getResources().getIdentifier(
                                    icon,
                                    "drawable", mainActivity.getPackageName()
                                )
                                Glide.with(mainActivity).load(imgIdentifier).placeholder(R.drawable.date_bg_day)
                                    .error(R.drawable.date_bg_day).into((zoneHolder.binding.icon as ImageView))
                            }
                        } else {
                            val pref1 = mainActivity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            val editor1 = pref1.edit()
                            if (pref1.getBoolean("nightmode", false)) {
                                Glide.with(mainActivity).load(icon).placeholder(R.drawable.date_bg_night)
                                    .error(R.drawable.date_bg_night).into((zoneHolder.binding.icon as ImageView))
                            } else {
                                Glide.with(mainActivity).load(icon).placeholder(R.drawable.date_bg_day)
                                    .error(R.drawable.date_bg_day).into((zoneHolder.binding.icon as ImageView))
                            }
                        }
                    }

                    (zoneHolder.binding.container as RelativeLayout).setOnClickListener(ZoneItemClickListener(this, position, 0))
                } catch (ex: Exception) {
                    // Errors are only printed. When one happens before the last step, the
                    // container keeps any click listener from its previous binding.
                    ex.printStackTrace()
                }
            } else if (viewHolder is SmallZoneItemHolder) {
                // Small cards follow the same steps, but only the subtitle's visibility is set;
                // its text is not bound here.
                try {
                    val description = (feedDataList!![position] as HomeTabItemData).description
                    if (description != null && !description.isBlank()) {
                        (viewHolder.binding.subtitle as AppCompatTextView).setVisibility(View.VISIBLE)
                    } else {
                        (viewHolder.binding.subtitle as AppCompatTextView).setVisibility(View.GONE)
                    }

                    var appContext: Context? = mainActivity.getApplicationContext()
                    val myApp = appContext as App

                    if (Build.VERSION.SDK_INT >= 24) {
                        (viewHolder.binding.title as AppCompatTextView).setText(
                            HtmlParser.fromHtml(
                                (feedDataList[position] as HomeTabItemData).heading
                            )
                        )
                    } else {
                        (viewHolder.binding.title as AppCompatTextView).setText(Html.fromHtml((feedDataList[position] as HomeTabItemData).heading))
                    }
                    val colorlist = Constants.colorList
                    val pref = mainActivity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = pref.edit()
                    if (!pref.getBoolean("nightmode", false)) {
                        (viewHolder.binding.title as AppCompatTextView).setTextColor(Color.parseColor("#000000"))
                    } else (viewHolder.binding.title as AppCompatTextView).setTextColor(Color.parseColor("#ffffff"))

                    // Icons follow the same ic_ rule as the medium card, with AppCompatImageView
                    // as the target.
                    val icon = (feedDataList[position] as HomeTabItemData).icon
                    if (icon != null) {
                        if (icon.startsWith("ic_", false)) {
                            val pref1 = mainActivity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            val editor1 = pref1.edit()
                            // We need to check if we are in night mode
                            if (pref1.getBoolean("nightmode", false)) {
                                val imgIdentifier = mainActivity.getResources().getIdentifier(
                                    icon,
                                    "drawable", mainActivity.getPackageName()
                                )
                                Glide.with(mainActivity).load(imgIdentifier).placeholder(R.drawable.date_bg_night)
                                    .error(R.drawable.date_bg_night).into((viewHolder.binding.icon as AppCompatImageView))
                            } else {
                                val imgIdentifier = mainActivity.getResources().getIdentifier(
                                    icon,
                                    "drawable", mainActivity.getPackageName()
                                )
                                Glide.with(mainActivity).load(imgIdentifier).placeholder(R.drawable.date_bg_day)
                                    .error(R.drawable.date_bg_day).into((viewHolder.binding.icon as AppCompatImageView))
                            }
                        } else {
                            val pref1 = mainActivity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                            val editor1 = pref1.edit()
                            if (pref1.getBoolean("nightmode", false)) {
                                Glide.with(mainActivity).load(icon).placeholder(R.drawable.date_bg_night)
                                    .error(R.drawable.date_bg_night).into((viewHolder.binding.icon as AppCompatImageView))
                            } else {
                                Glide.with(mainActivity).load(icon).placeholder(R.drawable.date_bg_day)
                                    .error(R.drawable.date_bg_day).into((viewHolder.binding.icon as AppCompatImageView))
                            }
                        }
                    }

                    (viewHolder.binding.container as RelativeLayout).setOnClickListener(ZoneItemClickListener(this, position, 1))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Inflates and checks the row layout for the current mode. Each branch looks up the required
     * child views in turn and, at the first one missing, throws NullPointerException naming that
     * view's resource.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (type == 0) {
            val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.report_card_item, parent, false)
            // missingId is updated before each lookup, so when a lookup returns null it names the
            // view being checked.
            var missingId = 2131362024
            val icon: MaterialLetterIcon? = ViewBindings.findChildViewById(itemView, 2131362024)
            if (icon != null) {
                missingId = 2131362025
                val row: TableRow? = ViewBindings.findChildViewById(itemView, 2131362025)
                if (row != null) {
                    missingId = 2131362026
                    val nameText: TextView? = ViewBindings.findChildViewById(itemView, 2131362026)
                    if (nameText != null) {
                        missingId = 2131362027
                        val scoreText: TextView? = ViewBindings.findChildViewById(itemView, 2131362027)
                        if (scoreText != null) {
                            val layout = itemView as RelativeLayout
                            // The layout root is both the holder's itemView and the binding root,
                            // and the binding is attached after the holder is constructed.
                            val binding = ItemBinding(layout, icon, row, nameText, scoreText, 4)
                            val vh = FooterHolder(layout)
                            vh.binding = binding
                            return vh
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
        } else if (type == 1) {
            // Mode 1 picks a layout by the viewType from getItemViewType. Types 1 and 2 get their
            // own layouts and holders, and any other value falls through to the default layout.
            // Views are inflated without a parent.
            var missingId = 2131364336
            if (viewType == 1) {
                // A null context is reported with UninitializedPropertyAccessException before
                // anything is inflated.
                val ctx = context as Context?
                if (ctx == null) {
                    throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
                }
                val viewModelView: View = LayoutInflater.from(ctx).inflate(R.layout.view_model_component, null, false)
                // This layout also requires a RelativeLayout child, which is only checked for
                // presence and is not kept.
                if (ViewBindings.findChildViewById<RelativeLayout>(viewModelView, 2131363570) != null) {
                    val answerView: AppCompatTextView? = ViewBindings.findChildViewById(viewModelView, 2131364206)
                    if (answerView != null) {
                        val labelView: AppCompatTextView? = ViewBindings.findChildViewById(viewModelView, 2131364336)
                        if (labelView != null) {
                            val layout = viewModelView as RelativeLayout
                            val viewModelBinding = OptionRowBinding(layout, answerView, labelView, 1)
                            return ViewModelComponentHolder(viewModelBinding)
                        }
                    } else {
                        missingId = 2131364206
                    }
                } else {
                    missingId = 2131363570
                }
                // missingId starts on the label view, so it names the label when only that lookup
                // fails.
                throw NullPointerException("Missing required view with ID: " + viewModelView.getResources().getResourceName(missingId))
            }
            if (viewType == 2) {
                val ctx = context as Context?
                if (ctx == null) {
                    throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
                }
                val fragmentView: View = LayoutInflater.from(ctx).inflate(R.layout.fragment_component, null, false)
                val answerView: AppCompatTextView? = ViewBindings.findChildViewById(fragmentView, 2131364206)
                if (answerView != null) {
                    val labelView: AppCompatTextView? = ViewBindings.findChildViewById(fragmentView, 2131364336)
                    if (labelView != null) {
                        val layout = fragmentView as RelativeLayout
                        val fragmentBinding = OptionRowBinding(layout, answerView, labelView, 2)
                        return FragmentComponentHolder(fragmentBinding)
                    }
                } else {
                    missingId = 2131364206
                }
                throw NullPointerException("Missing required view with ID: " + fragmentView.getResources().getResourceName(missingId))
            }
            // Default option row, used for viewType 0 and any type other than 1 or 2.
            val ctx = context as Context?
            if (ctx == null) {
                throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
            }
            val layoutView: View = LayoutInflater.from(ctx).inflate(R.layout.view_component, null, false)
            val answerView: AppCompatTextView? = ViewBindings.findChildViewById(layoutView, 2131364206)
            if (answerView != null) {
                val labelView: AppCompatTextView? = ViewBindings.findChildViewById(layoutView, 2131364336)
                if (labelView != null) {
                    val layout = layoutView as RelativeLayout
                    val layoutBinding = OptionRowBinding(layout, answerView, labelView, 0)
                    return ViewComponentHolder(layoutBinding)
                }
            } else {
                missingId = 2131364206
            }
            throw NullPointerException("Missing required view with ID: " + layoutView.getResources().getResourceName(missingId))
        } else if (type == 2) {
            // Mode 2 inflates with the Context held in headerData, because context holds the title
            // in this mode. viewType is ignored here even though getItemViewType returns the
            // position.
            val layoutView: View = LayoutInflater.from(headerData as Context).inflate(R.layout.sample_wordview, null, false)
            val layout = layoutView as LinearLayout
            val wordText: TextView? = ViewBindings.findChildViewById(layoutView, 2131364077)
            if (wordText == null) {
                throw NullPointerException("Missing required view with ID: " + layoutView.getResources().getResourceName(2131364077))
            }
            val binding = SpacerBinding(9, layout, wordText, false)
            return LinearViewHolder(binding)
        } else if (type == 3) {
            val mainActivity = context as Context
            // viewType 0 means grid mode and gets the three-pair row. Any other value, which is
            // the metadata of 1 set by the mode 3 constructor, gets the single-pair footer row.
            if (viewType == 0) {
                val itemView: View = LayoutInflater.from(mainActivity).inflate(R.layout.blog_gridview_item_2image, null, false)
                var missingId = 2131364132
                val secondHeader: TextView? = ViewBindings.findChildViewById(itemView, 2131364132)
                if (secondHeader != null) {
                    missingId = 2131364133
                    val firstHeader: TextView? = ViewBindings.findChildViewById(itemView, 2131364133)
                    if (firstHeader != null) {
                        missingId = 2131364134
                        val thirdHeader: TextView? = ViewBindings.findChildViewById(itemView, 2131364134)
                        if (thirdHeader != null) {
                            missingId = 2131364516
                            val firstValue: TextView? = ViewBindings.findChildViewById(itemView, 2131364516)
                            if (firstValue != null) {
                                missingId = 2131364517
                                val secondValue: TextView? = ViewBindings.findChildViewById(itemView, 2131364517)
                                if (secondValue != null) {
                                    missingId = 2131364518
                                    val thirdValue: TextView? = ViewBindings.findChildViewById(itemView, 2131364518)
                                    if (thirdValue != null) {
                                        val layout = itemView as RelativeLayout
                                        val binding1 = ImageBinding(layout, secondHeader, firstHeader, thirdHeader, firstValue, secondValue, thirdValue)
                                        return ImageViewHolder(binding1)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
            } else {
                val itemView: View = LayoutInflater.from(mainActivity).inflate(R.layout.blog_gridview_item_footer, null, false)
                var missingId = 2131364136
                val headerView: TextView? = ViewBindings.findChildViewById(itemView, 2131364136)
                if (headerView != null) {
                    missingId = 2131364519
                    val valueView: TextView? = ViewBindings.findChildViewById(itemView, 2131364519)
                    if (valueView != null) {
                        val layout = itemView as RelativeLayout
                        val binding1 = TwoTextBinding(layout, headerView, valueView, 0)
                        return FooterViewHolder(binding1)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
            }
        } else {
            // Mode 4: a headerData value of smallgrid selects the small card with a TableRow root;
            // any other value, including null, gives the medium card.
            var missingId = 2131364216
            val ctx = context as Context
            if ((headerData as String?) == "smallgrid") {
                val itemView: View = LayoutInflater.from(ctx).inflate(R.layout.home_card_small, null, false)
                val iconView: AppCompatImageView? = ViewBindings.findChildViewById(itemView, 2131362900)
                if (iconView != null) {
                    val container: RelativeLayout? = ViewBindings.findChildViewById(itemView, 2131363635)
                    if (container != null) {
                        val titleView: AppCompatTextView? = ViewBindings.findChildViewById(itemView, 2131364215)
                        if (titleView != null) {
                            val subtitleView: AppCompatTextView? = ViewBindings.findChildViewById(itemView, 2131364216)
                            if (subtitleView != null) {
                                val row = itemView as TableRow
                                val binding = HomeCardBinding(row, iconView, container, titleView, subtitleView, 18)
                                return SmallZoneItemHolder(binding)
                            }
                        } else {
                            missingId = 2131364215
                        }
                    } else {
                        missingId = 2131363635
                    }
                } else {
                    missingId = 2131362900
                }
                throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
            }
            // The medium card's root is a RelativeLayout and is passed as both root and container
            // to the binding. The LinearLayout child is required but not kept.
            val itemView: View = LayoutInflater.from(ctx).inflate(R.layout.home_card_medium, null, false)
            val iconView: AppCompatImageView? = ViewBindings.findChildViewById(itemView, 2131362900)
            if (iconView != null) {
                if (ViewBindings.findChildViewById<LinearLayout>(itemView, 2131363079) != null) {
                    val layout = itemView as RelativeLayout
                    val titleView: AppCompatTextView? = ViewBindings.findChildViewById(itemView, 2131364215)
                    if (titleView != null) {
                        val subtitleView: AppCompatTextView? = ViewBindings.findChildViewById(itemView, 2131364216)
                        if (subtitleView != null) {
                            val binding = HomeCardBinding(layout, iconView, layout, titleView, subtitleView, 3)
                            return ZoneItemHolder(binding)
                        }
                    } else {
                        missingId = 2131364215
                    }
                } else {
                    missingId = 2131363079
                }
            } else {
                missingId = 2131362900
            }
            throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
        }
    }

    /**
     * View types steer onCreateViewHolder. Mode 1 marks the correct and wrongly chosen options,
     * mode 2 gives every position its own type, mode 3 separates grid rows from single-pair rows,
     * and mode 4 uses the default of 0.
     */
    override fun getItemViewType(position: Int): Int {
        val answer: Int
        when (type) {
            1 -> {
                // When the selection is unattempted, every option uses the plain layout, type 0.
                answer = if ((headerData as String?) == "unattempted") { // default case
                    0
                } else {
                    // Options are compared as 1-based number strings. With correct answer "3" and
                    // selection "2", position 2 gets type 1, position 1 gets type 2 and the rest
                    // get 0. When the selection equals the correct answer, only that row gets type
                    // 1.
                    if ((position + 1).toString() == metadata1 as String?) {
                        // item is correct
                        1
                    } else if ((metadata1 as String?) != (headerData as String?) && (headerData as String?) == (position + 1).toString()) {
                        // option selected by the user but not the correct one
                        2
                    } else {
                        0
                    }
                }
            }

            2 -> {
                // Each position is its own view type, so RecyclerView only reuses a word view for
                // the same position.
                answer = position
            }

            3 -> {
                // Grid mode returns 0; otherwise this returns metadata, which the mode 3
                // constructor sets to 1.
                answer = if (headerOptions as String? == "grid") 0 else metadata
            }

            else -> {
                answer = super.getItemViewType(position)
            }
        }
        return answer
    }

    /**
     * Fills a mode 1 option row, whichever of the three holder classes it is. The label is
     * optionLabels[position], and the body comes from the option list when present, otherwise from
     * the answer entries. Each holder branch runs in a try that only prints failures.
     */
    private fun bindAnswerText(holder: RecyclerView.ViewHolder, position: Int) {
        // This local shadows the field and casts it to a list; null means the answer entries are
        // used instead.
        val headerOptions = headerOptions as MutableList<*>?
        val questionViewHolder: RecyclerView.ViewHolder = holder
        val it = questionViewHolder is ViewComponentHolder
        val array = QuizConstants.optionLabels
        if (it) {
            try {
                (questionViewHolder as ViewComponentHolder).component.secondText.setText(array[position])
                // Option strings are URL-decoded as UTF-8 before HTML parsing, so + becomes a
                // space and %XX escapes become characters. A malformed escape throws
                // IllegalArgumentException, which the catch prints, leaving the body text unset.
                if (headerOptions != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        (questionViewHolder as ViewComponentHolder).component.firstText.setText(HtmlParser.fromHtml(URLDecoder.decode(headerOptions[position] as String, "UTF-8")))
                    } else {
                        (questionViewHolder as ViewComponentHolder).component.firstText.setText(Html.fromHtml(URLDecoder.decode(headerOptions[position] as String, "UTF-8")))
                    }
                }
                // Answer entries are lists. An entry with more than one element shows the element
                // at index metadata, and a single-element entry shows index 0.
                if (headerOptions == null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        (questionViewHolder as ViewComponentHolder).component.firstText.setText(
                            HtmlParser.fromHtml(
                                if ((questionList()[position] as MutableList<*>).size > 1)
                                    (questionList()[position] as MutableList<String?>)[metadata]
                                else
                                    (questionList()[position] as MutableList<String?>)[0])
                        )
                    } else {
                        (questionViewHolder as ViewComponentHolder).component.firstText.setText(
                            Html.fromHtml(
                                if ((questionList()[position] as MutableList<*>).size > 1)
                                    (questionList()[position] as MutableList<String?>)[metadata]
                                else
                                    (questionList()[position] as MutableList<String?>)[0])
                        )
                    }
                }
            } catch (e1: Exception) {
                // A failure leaves the row with only what was set before it. A position beyond
                // optionLabels fails before anything is set.
                e1.printStackTrace()
            }
        } else if (questionViewHolder is ViewModelComponentHolder) {
            // Same steps for the correct-answer holder, which onCreateViewHolder builds for
            // viewType 1.
            try {
                (questionViewHolder as ViewModelComponentHolder).component.secondText.setText(array[position])
                if (headerOptions != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        (questionViewHolder as ViewModelComponentHolder).component.firstText.setText(HtmlParser.fromHtml(URLDecoder.decode(headerOptions[position] as String, "UTF-8")))
                    } else {
                        (questionViewHolder as ViewModelComponentHolder).component.firstText.setText(Html.fromHtml(URLDecoder.decode(headerOptions[position] as String, "UTF-8")))
                    }
                }
                if (headerOptions == null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        (questionViewHolder as ViewModelComponentHolder).component.firstText.setText(
                            HtmlParser.fromHtml(
                                if ((questionList()[position] as MutableList<*>).size > 1)
                                    (questionList()[position] as MutableList<String?>)[metadata]
                                else
                                    (questionList()[position] as MutableList<String?>)[0])
                        )
                    } else {
                        (questionViewHolder as ViewModelComponentHolder).component.firstText.setText(
                            Html.fromHtml(
                                if ((questionList()[position] as MutableList<*>).size > 1)
                                    (questionList()[position] as MutableList<String?>)[metadata]
                                else
                                    (questionList()[position] as MutableList<String?>)[0])
                        )
                    }
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        } else if (questionViewHolder is FragmentComponentHolder) {
            // Same steps for the wrongly-chosen-option holder, which onCreateViewHolder builds for
            // viewType 2.
            try {
                (questionViewHolder as FragmentComponentHolder).component.secondText.setText(array[position])
                if (headerOptions != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        (questionViewHolder as FragmentComponentHolder).component.firstText.setText(HtmlParser.fromHtml(URLDecoder.decode(headerOptions[position] as String, "UTF-8")))
                    } else {
                        (questionViewHolder as FragmentComponentHolder).component.firstText.setText(Html.fromHtml(URLDecoder.decode(headerOptions[position] as String, "UTF-8")))
                    }
                }
                if (headerOptions == null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        (questionViewHolder as FragmentComponentHolder).component.firstText.setText(
                            HtmlParser.fromHtml(
                                if ((questionList()[position] as MutableList<*>).size > 1)
                                    (questionList()[position] as MutableList<String?>)[metadata]
                                else
                                    (questionList()[position] as MutableList<String?>)[0])
                        )
                    } else {
                        (questionViewHolder as FragmentComponentHolder).component.firstText.setText(
                            Html.fromHtml(
                                if ((questionList()[position] as MutableList<*>).size > 1)
                                    (questionList()[position] as MutableList<String?>)[metadata]
                                else
                                    (questionList()[position] as MutableList<String?>)[0])
                        )
                    }
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }
}

/*
 * Shows an analysis result as a list: one summary card, then a header row, then one row per entry
 * of tableList. getItemCount sizes the list from analysisModel, and getItemViewType maps each
 * position to one of three view types. onCreateViewHolder inflates the matching layout and checks
 * that its child views exist, and onBindViewHolder copies strings from the model into those views.
 * setStyledText draws the summary's "value / total" cells, applying a custom typeface and text
 * appearance to the value part only. The analysisModel reference is a val, so it stays fixed for
 * the adapter's life.
 */
package ui.analysis.summary

import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.SimpleViewHolder
import app.binding.SummaryBinding
import app.rows.CommentRowBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.utils.CustomTypefaceSpan

class AnalysisSummaryAdapter(
    activity: FragmentActivity,
    val analysisModel: AnalysisBaseModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The FragmentActivity is kept as an Activity so it can serve as the context for inflating
     * layouts, loading font assets and resolving the text appearance style.
     */
    val context: Activity = activity

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; 0 is left
     * for the fallback branch.
     */
    val typeHeader = 1
    val typeSummary = 2
    val typeRow = 3

    override fun getItemCount(): Int {
        // Counts tableList.size + 2 (summary plus header) only when both summeryModel and
        // tableList are non-null, and 0 otherwise, so a missing table hides the summary too.
        // Example: 5 table rows give 7 items.
        return analysisModel?.summeryModel?.let {
            val size = 2
            analysisModel.tableList?.let { it.size + size } ?: 0
        } ?: 0
    }

    /**
     * Position 0 is the summary and 1 is the header. Every position from 2 up to tableList.size + 1
     * gets typeRow, so each table row is built as a TableRowHolder and filled in by
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // The non-null assertions below hold because a position is only asked for when
        // getItemCount is above 0, which needs both analysisModel and tableList.
        return if (position == 0) typeSummary
        else if (position == 1) typeHeader
        else if (position <= analysisModel!!.tableList!!.size + 1) typeRow
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding, such as a short row or a missing list, is caught and
        // printed, so views not yet set keep whatever text the recycled holder already showed.
        try {
            if (holder is TableRowHolder) {
                // Table rows start at adapter position 2, so position - 2 is the row index:
                // position 2 binds tableList[0]. Each row needs at least seven entries; index 2
                // goes into column7 with a leading slash, and indices 3 to 6 go into column3 to
                // column6.
                analysisModel!!.tableList?.run {
                    val holderRoot = holder as TableRowHolder
                    (holderRoot.binding.column1 as TextView).text = "" + analysisModel.tableList!![position - 2][0]
                    (holderRoot.binding.column2 as TextView).text = "" + analysisModel.tableList!![position - 2][1]
                    (holderRoot.binding.column7 as TextView).text = "/" + analysisModel.tableList!![position - 2][2]
                    (holderRoot.binding.column3 as TextView).text = "" + analysisModel.tableList!![position - 2][3]
                    (holderRoot.binding.column4 as TextView).text = "" + analysisModel.tableList!![position - 2][4]
                    (holderRoot.binding.column5 as TextView).text = "" + analysisModel.tableList!![position - 2][5]
                    (holderRoot.binding.column6 as TextView).text = "" + analysisModel.tableList!![position - 2][6]
                }

            } else if (holder is SummaryHolder) {
                val holderRoot = holder as SummaryHolder
                val summaryModel = analysisModel!!.summeryModel!!
                // The summary is bound only when all six lists are present; if any is null, the
                // card's views keep their previous text. Each list is read as value at index 0,
                // total at index 1 and a further value at index 2.
                if (summaryModel.rightList != null && summaryModel.wrongList != null
                    && summaryModel.scoreList != null && summaryModel.timeList != null
                    && summaryModel.percentileList != null && summaryModel.accuracyList != null
                ) {
                    // Example: a rightList of "12", "30", x shows "12 / 30" in right2 with only
                    // "12" styled, and x in right3.
                    setStyledText(holderRoot.binding.right2,summaryModel.rightList!![0],
                        " / " + summaryModel.rightList!![1])
                    holderRoot.binding.right3.text= summaryModel.rightList!![2]

                    setStyledText(holderRoot.binding.wrong2 , summaryModel.wrongList!![0],
                        " / " + summaryModel.wrongList!![1])
                    holderRoot.binding.wrong3.text= summaryModel.wrongList!![2] + ""

                    setStyledText(holderRoot.binding.score2 ,summaryModel.scoreList!![0],
                        " / " + summaryModel.scoreList!![1])

                    holderRoot.binding.score3 .text = summaryModel.scoreList!![2] + ""


                    // Time and accuracy skip index 1 and the styling, showing only index 0 and
                    // index 2.
                    holderRoot.binding.time2.text =  summaryModel.timeList!![0] + ""
                    holderRoot.binding.time3.text= summaryModel.timeList!![2] + ""

                      holderRoot.binding.accuracy2.text=  summaryModel.accuracyList!![0] + ""
                    holderRoot.binding.accuracy3.text = summaryModel.accuracyList!![2] + ""


                    setStyledText(holderRoot.binding.perc2 ,summaryModel.percentileList!![0],
                        " / " + summaryModel.percentileList!![1])
                    holderRoot.binding.perc3.text = summaryModel.percentileList!![2] + ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The else branch is chosen for view type 0, which no position in the current item count
     * produces.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            typeHeader -> {
                // Inflating with a null parent means the layout root's layout_ attributes are not
                // applied against the RecyclerView.
                val view = LayoutInflater.from(context).inflate(R.layout.item_table_header, null, false)
                // These lookups only check that the header's image views exist, throwing through
                // requireChild if one is missing; the views are not kept, because SimpleViewHolder
                // receives just the root.
                requireChild(view, 2131362793) as ImageView
                requireChild(view, 2131362794) as ImageView
                requireChild(view, 2131362795) as ImageView
                requireChild(view, 2131362796) as ImageView
                requireChild(view, 2131362797) as ImageView
                requireChild(view, 2131362798) as ImageView
                SimpleViewHolder(view as LinearLayout)
            }
            typeRow -> {
                val view = LayoutInflater.from(context).inflate(2131559067, null, false)
                // Each column view is handed to CommentRowBinding, which onBindViewHolder reads
                // back as binding.column1 to binding.column7.
                val column1 = requireChild(view, 2131364078) as TextView
                val column2 = requireChild(view, 2131364079) as TextView
                val column3 = requireChild(view, 2131364080) as TextView
                val column4 = requireChild(view, 2131364081) as TextView
                val column5 = requireChild(view, 2131364082) as TextView
                val column6 = requireChild(view, 2131364083) as TextView
                val column7 = requireChild(view, 2131364084) as TextView
                TableRowHolder(
                    CommentRowBinding(
                        view as LinearLayout, column1, column2, column3, column4, column5,
                        column6, column7, 12
                    )
                )
            }
            typeSummary -> {
                val view = LayoutInflater.from(context).inflate(2131559076, null, false)
                val accuracy2 = requireChild(view, 2131361842) as TextView
                val accuracy3 = requireChild(view, 2131361843) as TextView
                val perc2 = requireChild(view, 2131363383) as TextView
                val perc3 = requireChild(view, 2131363384) as TextView
                val right2 = requireChild(view, 2131363533) as TextView
                val right3 = requireChild(view, 2131363534) as TextView
                // The four table rows are checked for presence but are not passed to
                // SummaryBinding.
                requireChild(view, 2131363722) as TableRow
                requireChild(view, 2131363723) as TableRow
                requireChild(view, 2131363724) as TableRow
                requireChild(view, 2131363725) as TableRow
                val score2 = requireChild(view, 2131363817) as TextView
                val score3 = requireChild(view, 2131363818) as TextView
                val time2 = requireChild(view, 2131364104) as TextView
                val time3 = requireChild(view, 2131364105) as TextView
                val wrong2 = requireChild(view, 2131364632) as TextView
                val wrong3 = requireChild(view, 2131364633) as TextView
                SummaryHolder(
                    SummaryBinding(
                        view as CardView, accuracy2, accuracy3, perc2, perc3, right2, right3,
                        score2, score3, time2, time3, wrong2, wrong3
                    )
                )
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_analysis_summary, null, false)
                requireChild(view, 2131364078) as TextView
                requireChild(view, 2131364079) as TextView
                requireChild(view, 2131364080) as TextView
                requireChild(view, 2131364081) as TextView
                requireChild(view, 2131364082) as TextView
                requireChild(view, 2131364083) as TextView
                requireChild(view, 2131364084) as TextView
                SimpleViewHolder(view as LinearLayout)
            }
        }
    }

    // Finds a child view that the layout must contain, failing with its resource name when absent
    private fun requireChild(root: View, id: Int): View {
        return ViewBindings.findChildViewById<View>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Sets dataTv to text1 joined with text2 by EnumMappers.concat, then styles the first
     * text1.length characters, which assumes the joined string starts with text1.
     */
    fun setStyledText(dataTv: TextView?, text1: String, text2: String) {
        val input: String = EnumMappers.concat(text1, text2)
        val spannable = SpannableString(input)
        // The font is loaded from assets on every call, so each summary bind creates four
        // typefaces, one per styled cell.
        val typeface = Typeface.createFromAsset(context.assets, "fonts/SF-UI-Display_Medium_Cyrillic.otf")

        val typefaceSpann =
            CustomTypefaceSpan(typeface)
        // SPAN_EXCLUSIVE_INCLUSIVE makes the span grow if text is later inserted at its end; here
        // the string is not edited after it is set.
        spannable.setSpan(typefaceSpann, 0, text1.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        spannable.setSpan(
            TextAppearanceSpan(
                context,
                R.style.theme_txt_16_500_40p
            ), 0, text1.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // A null dataTv throws here; when called from onBindViewHolder, that exception is caught
        // by its try block.
        dataTv!!.text = spannable
    }

}

/*
 * Feeds a RecyclerView in one of two modes, fixed by which constructor ran. The options
 * constructor leaves tabdata null, so every method builds radio-button rows from the string array
 * and checks the row equal to the selected answer. The tab constructor sets tabdata, which
 * switches every method to cards inflated from comment_row. onCreateViewHolder looks up each
 * required child view by ID and throws when one is absent. onBindViewHolder fills each card with
 * two nested grids, HTML text and a coloured bar. isSingle picks the single-answer layout in
 * options mode and zero card margins in card mode.
 */
package app.adapters

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AnalyticsAdapter
import databinding.CommentRowBinding
import app.binding.OptionRowBinding
import app.course.card.CourseCardHolder
import androidx.recyclerview.widget.DefaultItemAnimator
import app.utils.DimenUtils
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.aimentoring.Tabdata
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.utils.ExpandableTextView
import ui.adapter.HomeCardAdapter

// Shows either answer options (tabdata == null) or mentoring tab cards.
class MentoringAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Options mode: context and tabdata stay null, which the option-row paths allow because they
     * never read context.
     */
    constructor(
        activity: FragmentActivity?,
        mentoringAdapter: Array<String?>?,
        selectedAnswer: String?,
        isSingle: Boolean
    ) : super() {
        this.mentoringAdapter = mentoringAdapter
        this.selectedAnswer = selectedAnswer
        LayoutInflater.from(activity)
        this.isSingle = isSingle
    }

    /**
     * These fields are public and mutable. Setting tabdata to null or to a list after construction
     * changes the mode of every method below.
     */
    var context: Context? = null
    var tabdata: List<Tabdata>? = null
    var isSingle = false
    var mentoringAdapter: Array<String?>? = null
    var selectedAnswer: String? = null

    /**
     * Card mode: the context is needed later for inflating comment_row, for CourseCardHolder, for
     * the nested adapters and for colour lookups.
     */
    constructor(activity: Context, tabdataList: List<Tabdata>, isSingle: Boolean) : super() {
        this.context = activity
        this.tabdata = tabdataList
        this.isSingle = isSingle
    }

    /**
     * Options mode counts the array and gives 0 when it is null. Card mode counts the list, so
     * three tabs give 3 and an empty list gives 0.
     */
    override fun getItemCount(): Int {
        return if (tabdata == null) {
            mentoringAdapter?.size ?: 0
        } else {
            if (tabdata!!.isNotEmpty()) tabdata!!.size else 0
        }
    }

    /**
     * viewType is never read, so every row of one adapter gets the same layout, chosen by tabdata
     * and isSingle alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (tabdata == null) {
            // missingId starts at radiotext, the ID reported when radiobox exists but radiotext
            // does not. It is switched to radiobox when radiobox itself is absent.
            var missingId = R.id.radiotext
            // Multi-answer rows use option_row with a MultiOptionHolder holder; single-answer
            // rows use option_row_single with a SingleOptionHolder holder.
            if (!isSingle) {
                // The cast assumes the adapter is attached to a RecyclerView; any other parent
                // type throws ClassCastException.
                val view = EnumMappers.inflateView(parent as RecyclerView, R.layout.option_row, parent, false)
                val radiobox = ViewBindings.findChildViewById<View>(view, R.id.radiobox) as AppCompatRadioButton?
                if (radiobox != null) {
                    val radiotext = ViewBindings.findChildViewById<View>(view, R.id.radiotext) as TextView?
                    if (radiotext != null) {
                        val root = view as LinearLayout
                        // The final argument is 0 here and 1 in the single-answer binding below.
                        val binding = OptionRowBinding(root, radiobox, radiotext, 0)
                        // The binding is attached straight after the holder is created, because
                        // onBindViewHolder reads holder.binding.
                        val multiHolder = MultiOptionHolder(root)
                        multiHolder.binding = binding
                        return multiHolder
                    }
                } else {
                    missingId = R.id.radiobox
                }
                // Reached only when a child view is missing. The message names the resource behind
                // missingId, for example the radiobox ID when that view is absent.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Single-answer path, reached only when isSingle is true. It runs the same lookups
            // against option_row_single.
            val view = EnumMappers.inflateView(parent as RecyclerView, R.layout.option_row_single, parent, false)
            val radiobox = ViewBindings.findChildViewById<View>(view, R.id.radiobox) as AppCompatRadioButton?
            if (radiobox != null) {
                val radiotext = ViewBindings.findChildViewById<View>(view, R.id.radiotext) as TextView?
                if (radiotext != null) {
                    val root = view as LinearLayout
                    val binding = OptionRowBinding(root, radiobox, radiotext, 1)
                    val singleHolder = SingleOptionHolder(root)
                    singleHolder.binding = binding
                    return singleHolder
                }
            } else {
                missingId = R.id.radiobox
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Inflated against the parent without attaching, so layout params come from the parent and
        // the layout; onBindViewHolder checks for MarginLayoutParams before setting margins.
        val view = LayoutInflater.from(context).inflate(R.layout.comment_row, parent, false)
        // The root is cast to CardView and passed twice to the binding below, once as the root and
        // once as the card view.
        val cardView = view as CardView
        // missingId is moved forward before each lookup, so a broken chain reports the first child
        // not found. For example, a missing question view leaves it at R.id.question.
        var missingId = R.id.rationale
        val rationale = ViewBindings.findChildViewById<View>(view, R.id.rationale) as ExpandableTextView?
        if (rationale != null) {
            missingId = R.id.learning_goal_recycler
            val learningGoalRecycler = ViewBindings.findChildViewById<View>(view, R.id.learning_goal_recycler) as RecyclerView?
            if (learningGoalRecycler != null) {
                missingId = R.id.question_information_recycler
                val questionInformationRecycler =
                    ViewBindings.findChildViewById<View>(view, R.id.question_information_recycler) as RecyclerView?
                if (questionInformationRecycler != null) {
                    missingId = R.id.questionlable
                    val questionlable = ViewBindings.findChildViewById<View>(view, R.id.questionlable) as TextView?
                    if (questionlable != null) {
                        missingId = R.id.question
                        val question = ViewBindings.findChildViewById<View>(view, R.id.question) as TextView?
                        if (question != null) {
                            missingId = R.id.green_bar
                            val greenBar = ViewBindings.findChildViewById<View>(view, R.id.green_bar)
                            if (greenBar != null) {
                                val binding = CommentRowBinding(
                                    cardView, cardView, rationale, learningGoalRecycler,
                                    questionInformationRecycler, questionlable, question, greenBar, 1
                                )
                                // The context!! means this path needs the card-mode constructor.
                                return CourseCardHolder(binding, context!!)
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup in the chain above returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (tabdata == null) {
            // Copied to locals so the comparisons below read one consistent value; the options
            // array is asserted non-null, so options mode needs an options array.
            val selectedAnswer = selectedAnswer
            val optionsArray = mentoringAdapter
            // Both holder types are bound the same way. The radio is made non-clickable, so a tap
            // does not toggle it. Checked state comes only from equality with selectedAnswer: an
            // answer of "B" checks the row showing "B", and a null answer matches a null entry.
            if (holder is MultiOptionHolder) {
                holder.binding.radio.setLongClickable(false)
                holder.binding.radio.setClickable(false)
                holder.binding.radio.setChecked(selectedAnswer == optionsArray!![position])
                holder.binding.tvOption.text = optionsArray[position]
            } else if (holder is SingleOptionHolder) {
                holder.binding.radio.setLongClickable(false)
                holder.binding.radio.setClickable(false)
                holder.binding.radio.setChecked(selectedAnswer == optionsArray!![position])
                holder.binding.tvOption.text = optionsArray[position]
            }
        } else {
            // Card rows that are not CourseCardHolder are left unbound. All card binding sits in
            // one try block, so a failure partway through leaves the rest of that row as it was.
            if (holder is CourseCardHolder) {
                try {
                    if (isSingle) {
                        // Cards with isSingle set get zero margins on all sides. The others get
                        // equal start and end margins from DimenUtils.dpToPx(context, 16f).
                        // Margins change only when the layout params are MarginLayoutParams.
                        val cardView: View = holder.binding.cardView as CardView
                        if (cardView.getLayoutParams() is ViewGroup.MarginLayoutParams) {
                            val p: ViewGroup.MarginLayoutParams =
                                cardView.getLayoutParams() as ViewGroup.MarginLayoutParams
                            p.setMargins(0, 0, 0, 0)
                            // requestLayout is needed because changing the params object in place
                            // does not start a new layout pass by itself.
                            cardView.requestLayout()
                        }
                    } else {
                        val cardView: View = holder.binding.cardView as CardView
                        val marginStart =
                            DimenUtils.dpToPx(context, 16f)
                        val marginEnd =
                            DimenUtils.dpToPx(context, 16f)
                        if (cardView.getLayoutParams() is ViewGroup.MarginLayoutParams) {
                            val p: ViewGroup.MarginLayoutParams =
                                cardView.getLayoutParams() as ViewGroup.MarginLayoutParams
                            p.setMargins(marginStart, 0, marginEnd, 0)
                            cardView.requestLayout()
                        }
                    }
                    (holder.binding.learningGoalRecycler as RecyclerView).setLayoutManager(
                        GridLayoutManager(
                            context, 2,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    )
                    (holder.binding.learningGoalRecycler as RecyclerView).setItemAnimator(DefaultItemAnimator())
                    (holder.binding.questionInformationRecycler as RecyclerView).setLayoutManager(
                        GridLayoutManager(
                            context, 2,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    )
                    (holder.binding.questionInformationRecycler as RecyclerView).setItemAnimator(DefaultItemAnimator())
                    // Both nested grids get new layout managers and new adapters on every bind, so
                    // a recycled card does not keep the previous item's nested adapters.
                    val actionAdapter =
                        AnalyticsAdapter(context!!, 15)
                    (holder.binding.learningGoalRecycler as RecyclerView).setAdapter(actionAdapter)
                    val insightAdapter = HomeCardAdapter(context!!, 0)
                    (holder.binding.questionInformationRecycler as RecyclerView).setAdapter(insightAdapter)
                    // A message takes priority: it replaces the rationale text and hides the
                    // question label and the insight grid. Without a message, the rationale is
                    // shown and the grid receives accuracy and recotime.
                    if (tabdata!![holder.getAdapterPosition()].message != null) {
                        (holder.binding.questionlable as TextView).setVisibility(View.GONE)
                        (holder.binding.questionInformationRecycler as RecyclerView).setVisibility(View.GONE)
                        (holder.binding.rationale as ExpandableTextView).setText(Html.fromHtml(tabdata!![holder.getAdapterPosition()].message))
                    } else {
                        (holder.binding.questionlable as TextView).setVisibility(View.VISIBLE)
                        (holder.binding.questionInformationRecycler as RecyclerView).setVisibility(View.VISIBLE)
                        (holder.binding.rationale as ExpandableTextView).setText(Html.fromHtml(tabdata!![holder.getAdapterPosition()].rationale))
                        // The list holds two values in fixed order, so accuracy 0.8 and recotime
                        // 45.0 give [0.8, 45.0]. The !! throws into the catch block when either
                        // value is null.
                        val d1: MutableList<Double> = ArrayList()
                        d1.add(tabdata!![holder.getAdapterPosition()].accuracy!!)
                        d1.add(tabdata!![holder.getAdapterPosition()].recotime!!)
                        insightAdapter.items = d1
                        insightAdapter.refresh()
                    }
                    // The tag text is cleared when absent; color is only set when present, so a
                    // recycled card may keep the previous item's bar state when it is null.
                    if (tabdata!![holder.getAdapterPosition()].tagname != null) {
                        (holder.binding.question as TextView).setText(Html.fromHtml(tabdata!![holder.getAdapterPosition()].tagname))
                    } else {
                        (holder.binding.question as TextView).setText("")
                    }
                    // Matching order matters: a color containing both "red" and "green" is painted
                    // red. Unknown names hide the bar; a known color makes it visible again.
                    if (tabdata!![holder.getAdapterPosition()].color != null) {
                        (holder.binding.greenBar as View).setVisibility(View.VISIBLE)
                        // contains(..., false) is case-sensitive, so a colour of "Red" matches no
                        // branch and the bar is made invisible.
                        if ((tabdata!![holder.getAdapterPosition()].color!!).contains("red", false)
                        ) {
                            (holder.binding.greenBar as View).setBackgroundColor(context!!.getResources().getColor(R.color.red))
                        } else if ((tabdata!![holder.getAdapterPosition()].color!!).contains("green", false)
                        ) {
                            (holder.binding.greenBar as View).setBackgroundColor(context!!.getResources().getColor(R.color.green))
                        } else if ((tabdata!![holder.getAdapterPosition()].color!!).contains("blue", false)
                        ) {
                            (holder.binding.greenBar as View).setBackgroundColor(context!!.getResources().getColor(R.color.colorAccent))
                        } else {
                            (holder.binding.greenBar as View).setVisibility(View.INVISIBLE)
                        }
                    }
                    // Action items from the row reach the new adapter only when the row has them
                    // and the adapter already reports a non-null list. Otherwise the adapter is
                    // left as constructed.
                    val actionitems = tabdata!![holder.getAdapterPosition()].actionitems
                    if (actionitems != null) {
                        if (actionAdapter.items != null) {
                            actionAdapter.items = actionitems
                            actionAdapter.refresh()
                        }
                    }
                    (holder.binding.rationale as ExpandableTextView).setOnStateChangeListener(
                        SelectionListener(
                            holder,
                            12,
                            this
                        )
                    )
                    (holder.binding.rationale as ExpandableTextView).setShrunk(tabdata!![holder.getAdapterPosition()].isSrink1())
                } catch (e: Exception) {
                    // The exception is only printed, so a failed bind leaves that card partly
                    // filled instead of stopping the list.
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Binds one RecyclerView list in one of three modes fixed at construction: question rows, podcast
 * rows with a play state, or action buttons. Each constructor sets adapterType and stores its
 * listener in the untyped callback field. onCreateViewHolder and onBindViewHolder branch on
 * adapterType and cast items and callback to the types that mode expects. onCreateViewHolder
 * inflates the mode's layout, checks that its required child views exist and wraps them in a
 * holder, and onBindViewHolder fills those views from the item at the position. The shared loading
 * flag changes how rows are drawn, and it takes effect only when rows are rebound.
 */
package app.adapter

import androidx.viewbinding.ViewBindings
import androidx.appcompat.content.res.AppCompatResources
import com.google.gson.Gson
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.CardItemHolder
import app.config.AppInstance
import app.config.Marker
import ui.adapters.ContainerViewHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.mock.PreRollButtonsModel
import `in`.quaralix.prep.data.dto.brinerex.record.Question
import listener.QuestionListener
import org.json.JSONObject
import panel.ButtonPanel
import player.DurationUtil
import app.podcast.PodCastServiceHolder
import question.QuestionHolder

class MixedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Question mode: items are expected to be Question objects, and callback a QuestionListener
     * that receives the tapped row's position.
     */
    constructor(context: FragmentActivity, items: List<*>?, callback: QuestionListener?) : super() {
        this.adapterType = TYPE_QUESTION
        this.context = context
        this.items = items
        this.callback = callback
    }

    /**
     * Podcast mode: each item is itself a list read by index in onBindViewHolder, and callback is
     * a DurationUtil whose invoke lambda handles taps.
     */
    constructor(
        context: Context,
        podCastData: ArrayList<*>,
        selectedPodcast: String,
        callback: DurationUtil?
    ) : super() {
        this.adapterType = TYPE_PODCAST
        this.context = context
        this.items = podCastData
        this.callback = callback
    }

    /**
     * Button mode: items are PreRollButtonsModel entries, and callback is a Marker that is told
     * which button was tapped.
     */
    constructor(
        context: Context,
        buttonsList: List<PreRollButtonsModel>,
        clickListener: Marker
    )
            : super() {
        this.adapterType = TYPE_BUTTONS
        this.context = context
        this.items = buttonsList
        this.callback = clickListener
    }

    // Selects which of the three item layouts this adapter serves
    val adapterType: Int

    /**
     * Holds items of the type the current mode expects. A wrong type causes a ClassCastException
     * in onBindViewHolder, which the question and button branches catch and print, but the podcast
     * branch does not catch.
     */
    var items: List<*>?
    @JvmField
    var callback: Any? = null

    companion object {
        private const val TYPE_QUESTION = 0
        private const val TYPE_PODCAST = 1
        private const val TYPE_BUTTONS = 2
    }

    val context: Context
    /**
     * Read on every bind: it adds bottom padding to the last question row, shows the progress bar
     * on the matching podcast row, and gives buttons whose action has submiturl the filled style.
     */
    var loading = false

    // Set by the record screen once its submit button is shown.
    var submitRevealed = false

    // The checked row of a poll's options (zero-based), -1 for none; set by the post editor.
    var checkedPosition = -1

    /**
     * All three branches return the same value: the list size, or 0 when items is null or empty.
     */
    override fun getItemCount(): Int {
        val list = items
        return when {
            adapterType == TYPE_QUESTION -> {
                if (!list.isNullOrEmpty()) list.size else 0
            }
            adapterType == TYPE_PODCAST -> {
                if (!list.isNullOrEmpty()) list.size else 0
            }
            else -> {
                if (!list.isNullOrEmpty()) list.size else 0
            }
        }
    }


    /**
     * Branches on adapterType rather than on the holder's view type, so the holder must be the
     * type that onCreateViewHolder made for the same mode.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            adapterType == TYPE_QUESTION -> {
                // This cast sits outside the try, so a holder of another type throws here instead
                // of being caught.
                val binding = (holder as QuestionHolder)
                        .binding
                // Any exception in this block, such as an unparsable colour string in
                // Color.parseColor or a non-Question item, is printed and leaves the row only
                // partly bound.
                try {
                    // Question text is set only when present, so a recycled row whose question has
                    // null text keeps the previous row's text.
                    if ((items!![position] as Question).questiontext != null)
                        (binding.fifthView as AppCompatTextView).text = (items!![position] as Question).questiontext

                    // Colour styling runs only when a colour is given. A single-item list gets the
                    // current-question background tinted with that colour, while a longer list
                    // gets the other background untinted. In both cases the question text is drawn
                    // in the colour.
                    if ((items!![position] as Question).color != null) {

                        var drawable =
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.ic_current_question_background
                            )

                        if (items!!.size != 1) {
                            drawable =
                                AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.ic_other_question_backgroundtwo
                                )
                        } else {
                            // mutate() gives this drawable its own state, so the tint does not
                            // carry over to other uses of the same resource.
                            drawable?.mutate()
                            drawable?.setColorFilter(
                                    PorterDuffColorFilter(
                                        Color.parseColor((items!![position] as Question).color),
                                        PorterDuff.Mode.SRC_ATOP
                                    )
                                )
                        }
                        (binding.secondView as RelativeLayout).background = drawable
                        (binding.fifthView as AppCompatTextView).setTextColor(Color.parseColor((items!![position] as Question).color))
                    }
                    // The fourth view is hidden on the last row and shown on all others. For a
                    // list of 3, position 2 hides it, and positions 0 and 1 show it.
                    if (position >= items!!.size - 1)
                        (binding.fourthView as AppCompatTextView).visibility = View.GONE
                    else
                        (binding.fourthView as AppCompatTextView).visibility = View.VISIBLE

                    // Extra bottom padding of 10dp, converted to pixels by display density, is
                    // added only on the last row while loading. Other rows have it reset to zero.
                    if (position == items!!.size - 1 && loading) {
                        // With a density of 2.0 the bottom padding is 20 px, and with 3.0 it is 30
                        // px.
                        val layout_params = binding.thirdView as RelativeLayout
                        layout_params.setPadding(
                            0, 0, 0, (10 * context.resources.displayMetrics.density).toInt()
                        )
                    } else {
                        (binding.thirdView as RelativeLayout).setPadding(0, 0, 0, 0)
                    }
                    (binding.firstView as CardView).setOnClickListener { (callback as QuestionListener).onClick(position) }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            adapterType == TYPE_PODCAST -> {
                // No try wraps this branch, so a malformed row or a non-numeric duration throws
                // out of onBindViewHolder.
                val binding = (holder as CardItemHolder).holder

                // Index 0 is read before any size check, so every podcast row needs at least one
                // entry. Index 1 is also read whenever the player is playing and has a current
                // title.
                if ((items!![position] as List<*>)[0] != null) {
                    (binding.fourthView as TextView).text =
                        (items!![position] as List<*>)[0].toString()
                }

                // Podcast rows are lists. Index 0 is the title text, index 1 is compared with the
                // playing podcast's address, and index 2 is a numeric duration in seconds. When a row
                // has two entries or fewer, the duration label is cleared so a recycled view does
                // not keep an old value.
                if ((items!![position] as List<*>).size > 2) {
                    // When this entry is null, the label is left unchanged, so a recycled view
                    // keeps its earlier duration.
                    if ((items!![position] as List<*>)[2] != null) {
                        // Math.round on a Double yields a Long, so 125.6 seconds becomes 126.
                        var i = Math.round(
                            (items!![position] as List<*>)[2].toString()
                                .toDouble()
                        )
                        i = i * 1000L / 1000
                        var s = ""

                        // Shown as total minutes and two-digit seconds
                        val hours = (i / 3600).toInt()
                        // For 3725 seconds: hours is 1, minutes is (3725 - 3600) / 60 = 2 and sec
                        // is 5. Adding 60 minutes for the hour gives 62, so the label shows 62:05.
                        var minutes = (((i - hours * 3600) / 60).toInt())
                        val sec = (i % 60).toInt()
                        if (hours > 0) {
                            minutes += hours * 60
                        }

                        // Single-digit seconds get a leading zero, so 65 seconds shows as 1:05
                        // rather than 1:5.
                        if (sec < 10) {
                            s = "$minutes:0$sec"
                        } else s = "$minutes:$sec"

                        (binding.secondView as TextView).text = s
                    }
                } else
                    (binding.secondView as TextView).text = ""

                // The play-state block applies only when callback is a DurationUtil. Every
                // fallback branch below sets the same idle look: progress bar gone, play icon and
                // stroked background.
                if (callback is DurationUtil) {
                    if (DurationUtil.isPlaying()) {
                        if ((callback as DurationUtil?) != null) {
                            // The player's current title is compared as a string with the row's
                            // index-1 entry, and equals is case-sensitive.
                            val current = DurationUtil.getCurrentTitle()

                            // Only the row whose index-1 entry is the address the player holds
                            // gets the pause or progress state. Every other branch resets the
                            // icon, background and progress bar, because recycled views would
                            // otherwise keep the playing look.
                            if (current != null
                                && current.equals(
                                    (items!![position] as List<*>)[1].toString()
                                )
                            ) {
                                // When a service instance exists and reports a live stream,
                                // playing becomes false, so even the matching row shows the idle
                                // look instead of pause.
                                val podCastService = PodCastServiceHolder.instance
                                var playing = true

                                if (callback != null) {
                                    if (podCastService != null) {
                                        playing = !podCastService!!.isLiveStream;
                                    }
                                } else
                                    playing = false

                                if (playing) {
                                    (binding.thirdView as ImageView).setImageResource(R.drawable.ic_pause_nav)
                                    (binding.firstView as LinearLayout).setBackgroundResource(R.drawable.ic_light_blue_round_back)
                                    // While loading, the matching row shows the progress bar and
                                    // keeps the pause icon. Once loading ends, the icon and
                                    // background follow DurationUtil.isPaused.
                                    if (this.loading)
                                        (binding.fifthView as ProgressBar).visibility = View.VISIBLE
                                    else {
                                        (binding.fifthView as ProgressBar).visibility = View.GONE

                                        if ((callback != null && !DurationUtil.isPaused())) {
                                            (binding.thirdView as ImageView).setImageResource(R.drawable.ic_pause_nav)
                                            (binding.firstView as LinearLayout).setBackgroundResource(R.drawable.ic_light_blue_round_back)
                                        } else {
                                            (binding.thirdView as ImageView).setImageResource(R.drawable.ic_play_nav)
                                            (binding.firstView as LinearLayout).setBackgroundResource(R.drawable.ic_light_blue_round_back_stroke)
                                        }
                                    }
                                } else {
                                    (binding.fifthView as ProgressBar).visibility = View.GONE
                                    (binding.thirdView as ImageView).setImageResource(R.drawable.ic_play_nav)
                                    (binding.firstView as LinearLayout).setBackgroundResource(R.drawable.ic_light_blue_round_back_stroke)
                                }
                            } else {
                                (binding.fifthView as ProgressBar).visibility = View.GONE
                                (binding.thirdView as ImageView).setImageResource(R.drawable.ic_play_nav)
                                (binding.firstView as LinearLayout).setBackgroundResource(R.drawable.ic_light_blue_round_back_stroke)
                            }
                        } else {
                            (binding.fifthView as ProgressBar).visibility = View.GONE
                            (binding.thirdView as ImageView).setImageResource(R.drawable.ic_play_nav)
                            (binding.firstView as LinearLayout).setBackgroundResource(R.drawable.ic_light_blue_round_back_stroke)
                        }
                    } else {
                        (binding.fifthView as ProgressBar).visibility = View.GONE
                        (binding.thirdView as ImageView).setImageResource(R.drawable.ic_play_nav)
                        (binding.firstView as LinearLayout).setBackgroundResource(R.drawable.ic_light_blue_round_back_stroke)
                    }

                } else {
                    (binding.fifthView as ProgressBar).visibility = View.GONE
                    (binding.thirdView as ImageView).setImageResource(R.drawable.ic_play_nav)
                    (binding.firstView as LinearLayout).setBackgroundResource(R.drawable.ic_light_blue_round_back_stroke)
                }
                (binding.firstView as LinearLayout).setOnClickListener(View.OnClickListener {
                    // The tap handler uses the position captured at bind time. It passes the
                    // clicked view, the holder and that position to the DurationUtil's invoke
                    // lambda, if one is set.
                    if (callback != null) {
                        if (callback is DurationUtil)
                            (callback as DurationUtil).invoke?.invoke(it, holder, position)
                    }
                })
            }
            else -> {
                try {
                    // A holder of any other type is skipped without error, which leaves the row
                    // unbound.
                    if (holder is ContainerViewHolder) {
                        val binder = holder.binding
                        val button = binder.button as AppCompatButton

                        val model = (items!!.get(position) as PreRollButtonsModel)
                        val btn_text = model.text
                        button.text = btn_text
                        // Buttons with no action get text, the unselected style and no listener.
                        if (model.action == null) {
                            button.setBackgroundResource(R.drawable.ic_white_answer_class_background)
                            button.setTextColor(Color.parseColor("#70B9F3"))
                            button.setOnClickListener(null)
                        }
                        // The action object is written to JSON text with Gson and parsed back into
                        // a JSONObject. The submiturl check therefore sees the field names as Gson
                        // serializes them.
                        model.action?.let {
                            val json = Gson().toJson(it);
                            val response = JSONObject(json)

                            // While loading, an action with submiturl gets the filled blue style,
                            // and its tap is not passed to Marker. Every other action gets the
                            // white style and reports taps.
                            if (this.loading && response.has("submiturl")) {
                                button.setBackgroundResource(R.drawable.ic_blue_answer_class_background)
                                button.setTextColor(Color.parseColor("#ffffff"))
                                button.setOnClickListener {
                                }
                            } else {
                                button.setBackgroundResource(R.drawable.ic_white_answer_class_background)
                                button.setTextColor(Color.parseColor("#70B9F3"))
                                // Marker receives the position, the parsed object and the raw JSON
                                // string, all fixed when the row was bound.
                                button.setOnClickListener {
                                    (callback as Marker)
                                        .onButtonClicked(
                                            position, response, json
                                        )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * getItemViewType is not overridden, so viewType is ignored and the layout is chosen by
     * adapterType alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when {
            adapterType == TYPE_QUESTION -> {
                // Inflated with a null parent, so the root's XML layout parameters are not
                // applied. The podcast branch passes parent with attachToRoot false instead.
                val view = LayoutInflater.from(context).inflate(
                    R.layout.dd_cc_activity_question,
                    null,
                    false
                )
                // missingId is moved forward before each lookup, so when a child is absent the
                // exception names the first missing one by its resource name.
                var missingId = 2131362447
                val cardView = ViewBindings.findChildViewById<View>(view, 2131362447) as CardView?
                if (cardView != null) {
                    missingId = 2131363635
                    val backgroundLayout = ViewBindings.findChildViewById<View>(view, 2131363635) as RelativeLayout?
                    if (backgroundLayout != null) {
                        // The layout root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        val rootLayout = view as RelativeLayout
                        missingId = 2131364340
                        val indicatorText = ViewBindings.findChildViewById<View>(view, 2131364340) as AppCompatTextView?
                        if (indicatorText != null) {
                            missingId = 2131364361
                            val questionText = ViewBindings.findChildViewById<View>(view, 2131364361) as AppCompatTextView?
                            if (questionText != null) {
                                // The bind branch casts firstView to CardView, secondView and
                                // thirdView to RelativeLayout, and fourthView and fifthView to
                                // AppCompatTextView, so the views passed here must keep matching
                                // those casts.
                                return QuestionHolder(
                                    AppInstance(
                                        rootLayout,
                                        cardView,
                                        backgroundLayout,
                                        rootLayout,
                                        indicatorText,
                                        questionText,
                                        12
                                    )
                                )
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            adapterType == TYPE_PODCAST -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.dd_cc_podcast_listitem,
                    parent,
                    false
                )
                var missingId = 2131362166
                val playButton = ViewBindings.findChildViewById<View>(view, 2131362166) as LinearLayout?
                if (playButton != null) {
                    // The layout root must be a CardView, or this cast throws ClassCastException.
                    val card = view as CardView
                    missingId = 2131362480
                    val durationText = ViewBindings.findChildViewById<View>(view, 2131362480) as TextView?
                    if (durationText != null) {
                        missingId = 2131363038
                        // This child is only checked for presence and is not passed on to the
                        // holder.
                        if ((ViewBindings.findChildViewById<View>(view, 2131363038) as TextView?) != null) {
                            missingId = 2131363041
                            val playIcon = ViewBindings.findChildViewById<View>(view, 2131363041) as ImageView?
                            if (playIcon != null) {
                                missingId = 2131363045
                                val titleText = ViewBindings.findChildViewById<View>(view, 2131363045) as TextView?
                                if (titleText != null) {
                                    missingId = 2131363440
                                    val progressBar = ViewBindings.findChildViewById<View>(view, 2131363440) as ProgressBar?
                                    if (progressBar != null) {
                                        // The bind branch reads firstView as the clickable
                                        // LinearLayout, secondView as the duration TextView,
                                        // thirdView as the icon ImageView, fourthView as the title
                                        // TextView and fifthView as the ProgressBar.
                                        return CardItemHolder(
                                            AppInstance(
                                                card,
                                                playButton,
                                                durationText,
                                                playIcon,
                                                titleText,
                                                progressBar,
                                                16
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.dd_cc_pre_roll_items,
                    null,
                    false
                )
                // The button is the only required child, and if it is absent the exception names
                // it by its resource name.
                val button = ViewBindings.findChildViewById<View>(view, 2131362202) as AppCompatButton?
                if (button == null) {
                    val resourceName = view.resources.getResourceName(2131362202)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // The layout root must be a LinearLayout, or this cast throws ClassCastException.
                val layout = view as LinearLayout
                return ContainerViewHolder(
                    ButtonPanel(layout, 7, button)
                )
            }
        }
    }


}

/*
 * Shows one of three lists in a RecyclerView: saved comments, saved highlights, or poll options
 * with result bars. The constructor that is used fixes the mode in type and fills only that mode's
 * data and listener. Each adapter method branches on type and reads only the fields its
 * constructor set. Comment and highlight rows pass clicks to handler objects that get the adapter,
 * the model and its position. Poll rows only display data: their radio button is made unclickable
 * and checked from selectedPos, and a progress bar is built from result on every bind.
 */
package app.discuss.adapter

import app.dispatch.ClickActionHandler
import app.discuss.binding.PollOptionBinding
import app.adapters.HeaderHolder
import app.binding.ElevenViewBinding
import app.binding.ItemLayoutBinding
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.PollResult
import `in`.quaralix.prep.data.remote.EnumMappers
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import textutil.TextFormat
import app.discuss.DiscussNavigator

class CommentHighlightAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var options: Array<String?>? = null
    var comments: ArrayList<CommentModel>? = null
    var highlights: ArrayList<HighlightModel>? = null
    var context: Context
    var result: PollResult? = null
    var commentListener: CommentActionListener? = null
    var highlightListener: HighlightActionListener? = null
    var commentState: CommentState? = null
    var highlightState: HighlightState? = null
    /**
     * The user's chosen poll option, counted from 1, so the option at position p is the chosen one
     * when selectedPos is p + 1.
     */
    var selectedPos: Int? = null
    /**
     * Mode set by the constructor: 0 for comments, 1 for highlights, 2 for poll options; any other
     * value falls into the same else branches as the poll mode.
     */
    var type = 0
    /**
     * In comment and highlight modes this shows or hides each row's file name.
     */
    var showFileName = false

    /** The listener of this list's mode: the comment or the highlight listener. */
    val listener: Any?
        get() = if (type == 0) commentListener else highlightListener

    /** The selection state of this list's mode, handed to the listener with each action. */
    val selection: Any?
        get() = if (type == 0) commentState else highlightState

    /**
     * Comment mode shows rows from comments and sends actions to commentListener, with the
     * selection starting at CommentState.IDLE.
     */
    constructor(context: Context, comments: ArrayList<CommentModel>, commentListener: CommentActionListener, showFileName: Boolean) {
        type = 0
        this.context = context
        this.comments = comments
        this.commentListener = commentListener
        this.showFileName = showFileName
        commentState = CommentState.IDLE
    }

    /**
     * Highlight mode shows rows from highlights and sends actions to highlightListener, with the
     * selection starting at HighlightState.IDLE.
     */
    constructor(context: Context, highlights: ArrayList<HighlightModel>, highlightListener: HighlightActionListener, showFileName: Boolean) {
        type = 1
        this.context = context
        this.highlights = highlights
        this.highlightListener = highlightListener
        this.showFileName = showFileName
        highlightState = HighlightState.IDLE
    }

    /**
     * Poll mode needs an Activity because onBindViewHolder casts context to Activity to build
     * progress bars and load drawables; no listener is set, so listener and selection both read as
     * null here.
     */
    constructor(
        context: Activity,
        options: Array<String?>?,
        result: PollResult?,
        selection: Int?,
        showFileName: Boolean
    ) {
        type = 2
        this.context = context
        this.options = options
        this.result = result
        selectedPos = selection
        this.showFileName = showFileName
        LayoutInflater.from(context)
    }

    /**
     * Comment and highlight modes expect their list to be set, while poll mode shows zero rows
     * when options is null.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> {
                comments!!.size
            }
            1 -> {
                highlights!!.size
            }
            else -> {
                if (options != null) options!!.size else 0
            }
        }
    }

    override fun onCreateViewHolder(
        parentView: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The parent handed to onCreateViewHolder is always the RecyclerView itself.
        val parent = parentView as RecyclerView
        // Every mode uses a single view type, so the layout is picked from type alone and viewType
        // is not read.
        return when (type) {
            0 -> {
                val view = EnumMappers.inflateView(parent, R.layout.item_comment, parent, false)
                val binding = ItemLayoutBinding.bindComment(view)
                SavedCommentHolder(binding)
            }

            1 -> {
                val view = EnumMappers.inflateView(parent, R.layout.item_highlight, parent, false)
                val binding = ElevenViewBinding.bind(view)
                SavedHighlightHolder(binding)
            }

            else -> {
                val view = EnumMappers.inflateView(parent, R.layout.poll_option, parent, false)
                val binding = PollOptionBinding.bind(view)
                val holder = HeaderHolder(binding.root)
                holder.binding = binding
                // The radio button only mirrors selectedPos in onBindViewHolder; making it
                // unclickable keeps a tap from toggling it directly.
                binding.radioButton.isClickable = false
                holder
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (type) {
            0 -> {
                val holder = holder as SavedCommentHolder
                val model = comments!![position]
                val binding = holder.binding
                binding.commentText.text = model.text
                // The page label is the page string resource with model.page appended directly,
                // with no separator added here.
                binding.pageText.text = context.getString(R.string.page) + model.page
                if (showFileName) {
                    binding.fileNameText.visibility = View.VISIBLE
                    // The string concatenation hands capitalize a non-null String; a null filePath
                    // becomes the text "null".
                    binding.fileNameText.text = TextFormat.capitalize("" + model.filePath)
                } else {
                    binding.fileNameText.visibility = View.GONE
                }
                binding.snippetText.text = model.snippet
                // Row numbers are shown from 1, so position 0 shows "1".
                binding.indexText.text = (position + 1).toString()
                // isSelected is nullable and null counts as unselected; a selected row swaps the
                // action icon for the selected icon and overlay.
                if (model.isSelected == true) {
                    binding.selectedIcon.visibility = View.VISIBLE
                    binding.actionIcon.visibility = View.GONE
                    binding.selectedOverlay.visibility = View.VISIBLE
                } else {
                    binding.selectedIcon.visibility = View.GONE
                    binding.actionIcon.visibility = View.VISIBLE
                    binding.selectedOverlay.visibility = View.GONE
                }
                // Listeners are set on every bind, so a recycled row's handlers carry the current
                // model and position rather than those of its previous item.
                binding.actionIcon.setOnClickListener(
                    ClickActionHandler(
                        binding,
                        this,
                        model,
                        position
                    )
                )
                // Both the click and the long click handler get the adapter, the model, the
                // position and 0, the value type holds in comment mode.
                val switchClickListener = SwitchClickListener(this, model, position, 0)
                binding.container.setOnClickListener(switchClickListener)
                binding.container.setOnLongClickListener(SwitchLongClickListener(this, model, position, 0))
            }

            1 -> {
                val holder = holder as SavedHighlightHolder
                val model = highlights!![position]
                val binding = holder.binding
                binding.pageText.text = context.getString(R.string.page) + model.page
                if (showFileName) {
                    binding.fileNameText.visibility = View.VISIBLE
                    binding.fileNameText.text = TextFormat.capitalize("" + model.filePath)
                } else {
                    binding.fileNameText.visibility = View.GONE
                }
                binding.snippetText.text = model.snippet
                // Replacing "#" with "#60" puts an alpha byte of 0x60 ahead of an RGB color; for
                // example, "#FF8800" becomes "#60FF8800", the same color at about 38% opacity.
                val color = Color.parseColor((model.color ?: "").replace("#", "#60"))
                binding.colorLayout.setBackgroundColor(color)
                // Outline shadow colors can only be set from Android 9 (API 28), so older versions
                // keep the default shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val shadowColor = Color.parseColor((model.color ?: "").replace("#", "#60"))
                    binding.cardView.outlineAmbientShadowColor = shadowColor
                    binding.cardView.outlineSpotShadowColor = Color.parseColor((model.color ?: "").replace("#", "#60"))
                }
                binding.indexText.text = (position + 1).toString()
                if (model.isSelected == true) {
                    binding.selectedIcon.visibility = View.VISIBLE
                    binding.actionIcon.visibility = View.GONE
                    binding.selectedOverlay.visibility = View.VISIBLE
                } else {
                    binding.selectedIcon.visibility = View.GONE
                    binding.actionIcon.visibility = View.VISIBLE
                    binding.selectedOverlay.visibility = View.GONE
                }

                // This is the same handler class the comment rows use, given the highlight model,
                // its position and the highlight binding.
                binding.actionIcon.setOnClickListener(
                    ClickActionHandler(
                        this,
                        model,
                        position,
                        binding,
                        2
                    )
                )
                // Passes 1, the value type holds in highlight mode.
                val switchClickListener = SwitchClickListener(this, model, position, 1)
                (binding.container as View).setOnClickListener(switchClickListener)
                (binding.container as View).setOnLongClickListener(SwitchLongClickListener(this, model, position, 1))
            }

            else -> {
                val holder = holder as HeaderHolder
                // Skips positions beyond options; a null option leaves the row with whatever it
                // showed before.
                if (options != null && options!!.size > position) {
                    val option = options!![position]
                    option?.let {
                        holder.binding.optionText.text = DiscussNavigator.htmlToText(it)
                        val activity = context as Activity
                        // A new horizontal, determinate bar is built on every bind and sized to
                        // fill progressContainer.
                        val pb = ProgressBar(
                            activity, null,
                            android.R.attr.progressBarStyleHorizontal
                        )
                        pb.layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        pb.isIndeterminate = false
                        var percentage = 0
                        // The "%" is dropped and the value is truncated, so "45.7%" gives 45; a
                        // missing entry shows 0%, and an unparsable one lands in the catch and
                        // also shows 0%, with percentage left at 0.
                        if (result!!.perc != null && result!!.perc!!.size > position) {
                            try {
                                percentage =
                                    result!!.perc!![position].replace("%", "").toDouble()
                                        .toInt()
                                pb.progress = percentage
                                holder.binding.percentText.text = "$percentage%"
                            } catch (e: Exception) {
                                pb.progress = 0
                                holder.binding.percentText.text = "0%"
                            }
                        } else {
                            pb.progress = percentage
                            holder.binding.percentText.text = "$percentage%"
                        }
                        // When copt is nonzero it is read as 1-based like selectedPos: the
                        // matching option is green, the user's differing choice is red and the
                        // rest are blue. For example, copt 2 and selectedPos 3 make position 1
                        // green, position 2 red and the others blue. With copt 0 every bar is
                        // blue.
                        if (result!!.copt != 0) {
                            if (result!!.copt == position + 1) {
                                pb.progressDrawable = activity.resources.getDrawable(R.drawable.progress_green)
                            } else if (position + 1 == selectedPos!! && selectedPos != result!!.copt) {
                                pb.progressDrawable = activity.resources.getDrawable(R.drawable.progress_red)
                            } else {
                                pb.progressDrawable = activity.resources.getDrawable(R.drawable.progress_blue)
                            }
                        } else {
                            pb.progressDrawable = activity.resources.getDrawable(R.drawable.progress_blue)
                        }
                        // A fresh bar is added on every bind, replacing the bar a recycled row
                        // held from its previous binding.
                        holder.binding.progressContainer.removeAllViews()
                        holder.binding.progressContainer.addView(pb)
                        // in poll mode this flag switches on the progress animation
                        if (showFileName) {
                            // Animates from 0 up to the parsed percentage over 200 ms, ending at
                            // the value already set on the bar.
                            val pbar = ObjectAnimator.ofInt(pb, "progress", 0, percentage)
                            pbar.duration = 200
                            pbar.interpolator = LinearInterpolator()
                            pbar.start()
                        }

                        //selection
                        val selectedIndex = selectedPos!! - 1
                        // The radio is checked only for the row at position selectedPos minus 1
                        // and cleared on all others, so a recycled row never keeps an old check.
                        val radio = holder.binding.radioButton
                        if (position == selectedIndex) {
                            radio.isChecked = true
                        } else {
                            radio.isChecked = false
                        }
                    }
                }
            }
        }
    }
}

/*
 * Drives a RecyclerView in one of four fixed modes, picked by which constructor is called and kept
 * in viewType: 0 shows poll options with vote clicks, 1 shows setting rows for a
 * PlayerControlView, 2 shows rows whose secondary HTML text expands, and 3 shows month cards from
 * PostDateData. The four untyped fields items, payload, source and selection hold different
 * objects in each mode. Every override casts them according to viewType, so a field is only valid
 * under the mode that filled it. In mode 0, row clicks go to RadioClickListener objects, and
 * castVote updates the tallies, shows results, submits the vote and rebinds the post.
 */
package app.adapters

import androidx.viewbinding.ViewBindings

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerControlView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher
import app.discuss.binding.PollDetailBinding
import app.binding.ItemLayoutBinding
import app.chat.CallbackLambda
import app.chat.UrlClickMovementMethod
import app.config.AppInstance
import app.discuss.adapter.CommentHighlightAdapter
import app.discuss.adapter.SwitchClickListener
import app.discuss.binding.PostBinding
import app.discuss.callback.VoteCallback
import app.discuss.navigation.DiscussNavigator
import app.discuss.viewholder.PostDateViewHolder
import com.bumptech.glide.Glide
import app.tasks.ItemBinding
import app.ui3.ComponentHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.dto.discuss.PollResult
import `in`.quaralix.prep.data.eventbus.PollSuccess
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.skholar.data.models.PostDateData
import `in`.quaralix.prep.views.MaterialLetterIcon
import org.greenrobot.eventbus.EventBus
import serialization.JsonSerializer
import viewholder.BindingHolderI

/**
 * The primary constructor is private, so the mode can only be set through the secondary
 * constructors below; viewType is that mode, not RecyclerView's per-row view type.
 */
class DiscussAdapter private constructor(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the option texts in mode 0, the row titles in mode 1, the listener in mode 2 and the
     * title in mode 3.
     */
    var items: Any? = null
    /**
     * Holds the Activity in mode 0, the subtitle array in mode 1, the Context in mode 2 and the
     * PostDateData list in mode 3.
     */
    var payload: Any? = null
    /**
     * Holds the Fragment in mode 0, the icon drawables in mode 1, the list of label pairs in mode
     * 2 and the Context in mode 3.
     */
    var source: Any? = null
    /**
     * Holds the PollState in mode 0, the PlayerControlView in mode 1, the expanded positions in
     * mode 2 and the section in mode 3.
     */
    var selection: Any? = null
    /** Mode 2: the listener (items) that scrolls the parent after a row expands. */
    val scrollCallback get() = items

    //region Constructors
    constructor(context: Context, tabs: List<*>?, listener: CallbackLambda?) : this(2) {
        this.payload = context
        source = tabs
        items = listener
        // Starts with no expanded rows; binding shows a row's secondary text only when this list
        // holds that position as a string.
        selection = ArrayList<String>()
    }

    constructor(
        activity: Activity,
        fragment: Fragment?,
        tabs: Array<String?>?,
        holder: PollState?
    ) : this(0) {
        // castVote later casts payload to Activity and source to Fragment, so both must be set
        // here for votes to work.
        payload = activity
        source = fragment
        items = tabs
        selection = holder
        LayoutInflater.from(activity)
    }

    constructor(holder: PlayerControlView, tabs: Array<String?>, drawables: Array<Drawable?>) : this(1) {
        selection = holder
        items = tabs
        // Subtitles start out all null, so every row hides its subtitle until an entry is filled
        // in.
        payload = arrayOfNulls<String>(tabs.size)
        source = drawables
    }

    /**
     * All four fields stay null, so before the adapter is attached, source must get a Context and
     * payload an ArrayList; getItemCount and binding cast them without null checks.
     */
    constructor() : this(3)

    /** Mode 3 (article months, ClickDispatcher kind 7): context, section title, months, section. */
    val context: Any? get() = source
    /**
     * title and section only alias items and selection, so writing either one overwrites the
     * shared field.
     */
    var title: Any?
        get() = items
        set(value) { items = value }
    val months: Any? get() = payload
    var section: Any?
        get() = selection
        set(value) { selection = value }
    //endregion

    override fun getItemCount(): Int = when (viewType) {
        // A null option array gives an empty list rather than an exception.
        0 -> (items as Array<String?>?)?.size ?: 0
        // The titles array is cast as non-null, so mode 1 needs it set; hidden rows still count
        // here and are only shrunk at bind time.
        1 -> (items as Array<String?>).size
        // A null or empty list both give 0; for example, three label pairs give 3.
        2 -> (source as List<*>?)?.takeIf { it.isNotEmpty() }?.size ?: 0
        else -> (payload as ArrayList<*>).size
    }

    /**
     * In mode 1 the position doubles as the row id; every other mode keeps RecyclerView's default
     * id.
     */
    override fun getItemId(position: Int): Long = if (viewType == 1) position.toLong() else super.getItemId(
        position
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // The cast holds because onCreateViewHolder builds a ChoiceHolder in mode 0.
                val choiceHolder = holder as ChoiceHolder
                (items as Array<String?>?)?.get(position)?.let { text ->
                    (choiceHolder.binding.quaternary as TextView).text = DiscussNavigator.format(text)
                    // Without a PollState the option text is still shown, but the text, radio
                    // button and row get no click listeners.
                    if ((selection as PollState?) != null) {
                        val u = choiceHolder.binding
                        (u.quaternary as TextView).setOnClickListener(RadioClickListener(this, choiceHolder, position, 0))
                        (u.secondary as RadioButton).setOnClickListener(RadioClickListener(this, choiceHolder, position, 1))
                        (u.tertiary as RelativeLayout).setOnClickListener(RadioClickListener(this, choiceHolder, position, 2))
                    }
                }
            }
            1 -> {
                val tabHolder = holder as SettingRowHolder

                // Determine if the row should be visible
                val shouldShow = isSectionVisible(position)
                val itemView = tabHolder.itemView

                // Hidden rows are shrunk to 0×0 instead of being removed, so positions stay
                // matched with the arrays; the visible branch sets full-width params again, since
                // a recycled holder may have been shrunk earlier.
                itemView.layoutParams = if (shouldShow) {
                    RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    RecyclerView.LayoutParams(0, 0)
                }

                // Set Title
                tabHolder.mainText.text = (items as Array<String?>)[position]

                // Set Subtitle
                val subtitle = (payload as Array<String?>)[position]
                val subtitleView = tabHolder.subText

                // A null subtitle hides the subtitle line for this row.
                if (subtitle == null) {
                    subtitleView.visibility = View.GONE
                } else {
                    subtitleView.text = subtitle
                }

                // Set Icon
                val iconDrawable = (source as Array<Drawable?>)[position]
                val iconView = tabHolder.icon

                // A null drawable hides the icon for this row.
                if (iconDrawable == null) {
                    iconView.visibility = View.GONE
                } else {
                    iconView.setImageDrawable(iconDrawable)
                }
            }
            2 -> {
                val h = holder as BindingHolderI
                // Each entry is a list whose index 0 is the primary HTML label and index 1 the
                // secondary; a null label leaves that view's earlier text in place.
                val list = (source as List<*>)[position] as List<String?>
                val primaryLabel = list[0]
                val u = h.binding
                if (primaryLabel != null) {
                    // HtmlCompat is used from API 24 and Html.fromHtml before it; trim drops the
                    // leading and trailing whitespace that block tags leave in the parsed text.
                    if (Build.VERSION.SDK_INT >= 24) (u.primaryText as AppCompatTextView).text = HtmlCompat.fromHtml(
                        primaryLabel, HtmlCompat.FROM_HTML_MODE_LEGACY
                    ).trim() else (u.primaryText as AppCompatTextView).text = Html.fromHtml(primaryLabel).trim()
                }
                val secondaryLabel = list[1]
                if (secondaryLabel != null) {
                    if (Build.VERSION.SDK_INT >= 24) (u.secondaryText as AppCompatTextView).text = HtmlCompat.fromHtml(
                        secondaryLabel, HtmlCompat.FROM_HTML_MODE_LEGACY
                    ).trim() else (u.secondaryText as AppCompatTextView).text = Html.fromHtml(secondaryLabel).trim()
                }
                (u.secondaryText as AppCompatTextView).movementMethod = UrlClickMovementMethod(this)
                // Expansion is matched by position string; row 3 shows its secondary text only
                // while selection contains "3", and otherwise it is hidden.
                if ((selection as ArrayList<String>).contains("" + position)) {
                    (u.secondaryText as AppCompatTextView).visibility = View.VISIBLE
                } else {
                    (u.secondaryText as AppCompatTextView).visibility = View.GONE
                }
                (u.containerLayout as LinearLayout).setOnClickListener(SwitchClickListener(this, position, h, 7))
            }
            else -> {
                // Only PostDateViewHolder rows are bound in this mode; any other holder is left as
                // it is.
                if (holder is PostDateViewHolder) {
                    val context = source as Context
                    // The nightmode value chooses between the dark-on-white and the white-on-dark
                    // palette for the month text, card and avatar tint.
                    if (!EnumMappers.getPrefBoolean(context, "LoginPref", 0, "nightmode", false)) {
                        (holder.binding.monthText as TextView).setTextColor(Color.parseColor("#3D4645"))
                        (holder.binding.cardView as CardView).setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                        (holder.binding.avatarView as ImageView).setColorFilter(Color.parseColor("#3D4645"), PorterDuff.Mode.SRC_ATOP)
                    } else {
                        (holder.binding.monthText as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                        (holder.binding.cardView as CardView).setCardBackgroundColor(Color.parseColor("#404040"))
                        (holder.binding.avatarView as ImageView).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP)
                    }
                    (holder.binding.monthText as TextView).text = (payload as ArrayList<PostDateData>).get(position).nMonth
                    // The click is handed to a ClickDispatcher that holds this adapter and the row
                    // position.
                    holder.itemView.setOnClickListener(ClickDispatcher(this, position, 7))
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()

                    // The same flag is read again straight from "LoginPref" to pick the dark or
                    // light placeholder; both branches load the same calendar image.
                    val isDark = sharedPreferences.getBoolean("nightmode", false)
                    (if (!isDark) {
                        Glide.with(context).load(R.drawable.ic_calendar)
                            .placeholder(R.drawable.ic_calendar_placeholder)
                    } else {
                        Glide.with(context).load(R.drawable.ic_calendar)
                            .placeholder(R.drawable.ic_calendar_placeholder_dark)
                    }).into(holder.binding.iconView as ImageView)
                }
            }
        }
    }

    /**
     * The viewType argument is ignored; the layout depends only on the adapter's mode.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                // The parent is cast to RecyclerView, so this mode expects to be inflated directly
                // by its RecyclerView.
                val rootView = EnumMappers.inflateView(
                    parent as RecyclerView,
                    R.layout.post_comment_item_poll_option_one_item,
                    parent,
                    false
                )

                // Each required child is looked up by id, and a missing one throws a
                // NullPointerException that names its resource.
                val screenHolder = let {
                    val key = R.id.post_comment_item_poll_option_one_item_rbButton
                    val view = ViewBindings.findChildViewById<View>(rootView, key) as RadioButton?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(key))

                    // The root itself serves as the outer layout
                    val layout = rootView as RelativeLayout

                    val key2 = R.id.post_comment_item_poll_option_one_item_tv
                    val textView = ViewBindings.findChildViewById<View>(rootView, key2) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(key2))

                    // The root RelativeLayout is passed twice, as the outer layout and as the
                    // clickable row that binding reads as tertiary.
                    ComponentHolder(layout, view, layout, textView, 4)
                }

                // The holder wraps the root, and the binding is then attached to it;
                // onBindViewHolder reads its quaternary, secondary and tertiary views.
                return ChoiceHolder(rootView as RelativeLayout).also { holder ->
                    holder.binding = screenHolder
                }
            }
            1 -> {
                // Mode 1 inflates with the player view's own context.
                val host = this.selection as PlayerControlView
                return SettingRowHolder(
                    LayoutInflater.from(host.context).inflate(
                        R.layout.tab_item,
                        parent,
                        false
                    )
                )
            }
            2 -> {
                // Inflating with a null parent drops the root's layout_* attributes, so
                // RecyclerView gives the row its default layout params.
                val rootView = LayoutInflater.from(payload as Context).inflate(
                    R.layout.layout_post_scr_item,
                    null,
                    false
                )

                val screenHolder = let {
                    // error_view is only required to be present
                    val key0 = R.id.error_view
                    ViewBindings.findChildViewById<View>(rootView, key0) as LinearLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(key0))

                    val key1 = R.id.error_image_view
                    val containerLayout = ViewBindings.findChildViewById<View>(rootView, key1) as LinearLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(key1))

                    val key2 = R.id.main_view
                    val mainLayout = ViewBindings.findChildViewById<View>(rootView, key2) as RelativeLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(key2))

                    // The root is the NestedScrollView and fills two slots of the binding.
                    val scrollView = rootView as NestedScrollView

                    val key3 = R.id.secondary_text
                    val secondaryText = ViewBindings.findChildViewById<View>(rootView, key3) as AppCompatTextView?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(key3))

                    val key4 = R.id.primary_text
                    val primaryText = ViewBindings.findChildViewById<View>(rootView, key4) as AppCompatTextView?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(key4))

                    AppInstance(
                        scrollView,
                        containerLayout,
                        mainLayout,
                        scrollView,
                        secondaryText,
                        primaryText,
                        9
                    )
                }

                // Binding later reads primaryText, secondaryText and containerLayout from this
                // holder.
                return BindingHolderI(screenHolder)
            }
            else -> {
                // Mode 3 also inflates without a parent, using the Context stored in source.
                val rootView = LayoutInflater.from(source as Context).inflate(
                    R.layout.calendar_item,
                    null,
                    false
                )

                val screenHolder = let {
                    val key0 = R.id.avatar_view
                    val avatarView = ViewBindings.findChildViewById<View>(rootView, key0) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(key0))

                    val key1 = R.id.icon_view
                    val iconView = ViewBindings.findChildViewById<View>(rootView, key1) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(key1))

                    val key2 = R.id.month_text
                    val monthText = ViewBindings.findChildViewById<View>(rootView, key2) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(key2))

                    val key3 = R.id.card_view
                    val cardView = ViewBindings.findChildViewById<View>(rootView, key3) as CardView?
                        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(key3))

                    ItemBinding(
                        rootView as RelativeLayout,
                        avatarView,
                        iconView,
                        monthText,
                        cardView,
                        2
                    )
                }

                // The ItemBinding feeds monthText, cardView, avatarView and iconView to the mode 3
                // bind branch.
                return PostDateViewHolder(screenHolder)
            }
        }
    }

    /**
     * Used in mode 0 only: it needs an Activity in payload, a Fragment in source and a PollState
     * in selection. Steps run in order: connectivity, login, local tally update, result display,
     * server submit, event post, then a rebind of the post row.
     */
    fun castVote(voteButton: RadioButton, optionIndex: Int) {
        val activity = payload as Activity

        // Check internet connection
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // When offline, the button is unchecked and the method returns before any poll state
        // changes.
        if (networkInfo == null || !networkInfo.isConnected) {
            voteButton.isChecked = false
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
            return
        }

        // The button is checked up front and unchecked again if the login check fails.
        voteButton.isChecked = true

        // Ensure the user is logged in before performing a vote action
        val isLoggedIn = DiscussNavigator.ensureLoggedIn(activity, source as Fragment, 1)

        if (!isLoggedIn) {
            voteButton.isChecked = false
            return
        }

        // Options are stored 1-based: optionIndex 0 is saved as voted 1 and sent as "1".
        val selectedOption = optionIndex + 1
        val pollState = selection as PollState
        val post = pollState.post

        // voted is set before the results are checked, so it keeps the new value even when there
        // is no poll result.
        post.voted = selectedOption

        // A cached JSON result in voteResultPre wins over post.pollResult.
        val existingPollResult = if (post.voteResultPre != null)
            JsonSerializer().deserialize(PollResult::class.java, post.voteResultPre) as PollResult
        else post.pollResult

        var success = false
        val holder = pollState.holder

        if (existingPollResult != null) {
            // nv holds vote counts per option in 0-based order; it must be present, and
            // optionIndex must be inside its range.
            val numberOfVotes: MutableList<Int> = existingPollResult.nv!!.toMutableList()
            numberOfVotes[optionIndex] += 1
            existingPollResult.nv = numberOfVotes

            // Calculate total votes
            var totalVotes = 0
            for (i in numberOfVotes) totalVotes += i

            // Example: counts [2,1,0] and a vote on index 0 give [3,1,0], a total of 4 and perc
            // ["75.0%","25.0%","0.0%"]; pollResult is only replaced inside this branch.
            if (totalVotes > 0) {
                val percentages: MutableList<String> = ArrayList()
                for (i in numberOfVotes) {
                    val percentage = ((i.toFloat() / totalVotes.toFloat()) * 100).toString() + "%"
                    percentages.add(percentage)
                }
                existingPollResult.perc = percentages
                post.pollResult = existingPollResult
            }

            val postAdapter = pollState.adapter
            // A fresh results adapter replaces the options list, built from the option texts, the
            // updated result and the chosen option.
            val pollAdapter = CommentHighlightAdapter(
                postAdapter.mode,
                post.pollOptsArray as Array<String?>?,
                existingPollResult,
                Integer.valueOf(post.voted),
                true
            )

            // Show the updated results
            val recyclerHost = holder.binding.recyclerHost as PostBinding
            (recyclerHost.recyclerHost as RecyclerView).setAdapter(pollAdapter)

            // Submit the vote
            val postId = post.postId
            val voteIndex = selectedOption.toString()
            // The holder's current bound position goes with the vote; it is -1 if the holder is no
            // longer bound.
            val adapterPos = holder.bindingAdapterPosition
            val callback = pollState.callback
            // The vote is sent after the local tallies and the results list are already updated.
            postAdapter.voteService.submitVote(postId, voteIndex, adapterPos, callback)

            // Notify listeners of the new poll result
            EventBus.getDefault().post(
                PollSuccess(existingPollResult, post.postId!!, post.voted)
            )

            // success is set only when a poll result existed and the vote went through this path.
            success = true
        }

        // Bind poll views again
        val binding = holder.binding
        // The post row is rebound whether or not a poll result existed.
        val layoutBinding = binding.layoutBinding as ItemLayoutBinding
        val detailBinding = binding.detailBinding as PollDetailBinding

        val subtitleView = layoutBinding.subtitleView as TextView
        val questionText = detailBinding.questionText as TextView
        val adapterPosition = holder.bindingAdapterPosition

        val headerLayout = holder.binding.layoutBinding as ItemLayoutBinding
        val header = headerLayout.headerLayout as RelativeLayout
        val titleView = headerLayout.titleView as TextView
        val iconView = headerLayout.iconView as ImageView

        (pollState.adapter).bindPollViews(
            subtitleView,
            layoutBinding.detailView as MaterialLetterIcon,
            layoutBinding.executor as TextView,
            layoutBinding.metadataMap as TextView,
            questionText,
            detailBinding.optionsLayout as RelativeLayout,
            detailBinding.resultsLayout as RelativeLayout,
            detailBinding.pollIcon as ImageView,
            detailBinding.votesText as TextView,
            detailBinding.votesPercentText as TextView,
            detailBinding.timeText as TextView,
            detailBinding.countText as TextView,
            true,
            detailBinding.optionsList as RecyclerView,
            layoutBinding.badgeView as ImageView,
            layoutBinding.footerLayout as RelativeLayout,
            pollState.post,
            adapterPosition,
            true,
            header,
            titleView,
            iconView
        )

        // With no poll result, the optimistic check is undone.
        if (!success) {
            voteButton.isChecked = false
        }
    }


    /**
     * Positions 0 and 1 depend on commands of the host's player; all other positions always show, and
     * everything hides while there is no player.
     */
    fun isSectionVisible(position: Int): Boolean {
        val host = this.selection as PlayerControlView
        // With no player attached, every row is hidden.
        val playerPosition = host.player ?: return false

        return when (position) {
            0 -> {
                playerPosition.isCommandAvailable(13)
            }
            1 -> {
                playerPosition.isCommandAvailable(30) && host.player!!.isCommandAvailable(29)
            }
            else -> {
                true
            }
        }
    }
}

/*
 * Backs a RecyclerView with one of three row kinds, fixed for each instance by the constructor
 * used: icon-and-text rows from a list of HomeTabItemData, plain letter labels, or leaderboard
 * rows from arrays of LeaderBoardListData. The untyped fields items, length, callback and
 * selection are shared by all three kinds and mean different things per kind, so each branch casts
 * them back to what its constructor stored. getItemCount, onCreateViewHolder and onBindViewHolder
 * each switch on type. Icon rows are filled by iconType and leaderboard rows by
 * bindLeaderboardRow, and both attach click listeners that receive this adapter.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher
import app.binding.IconHeadingBinding
import app.cache.PlainBinding
import app.config.Constants
import app.discuss.adapter.SwitchClickListener
import android.text.Html as HtmlParser
import callbacks.PostEditorCallback
import kotlin.Function1
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.LeaderBoardListData
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.remote.EnumMappers
import holders.IconTextHolder
import java.io.Serializable
import com.bumptech.glide.Glide

class MixedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned only by the two constructors that take a Context; reading it before assignment
     * throws, and bindLeaderboardRow also needs it to be an Activity.
     */
    lateinit var context: Context
    @JvmField
    var items: Any? = null
    @JvmField
    var callback: Any? = null
    val type: Int
    @JvmField
    var length: Serializable? = null
    @JvmField
    var selection: Int = 0


    /**
     * Leaves context and the data fields unset, so the caller must assign them before rows are
     * bound, and context must be an Activity for bindLeaderboardRow.
     */
    constructor() {
        type = TYPE_LEADERBOARD
    }

    constructor(context: Context, items: List<*>?, selection: Int, zoneHeading: String, fragmentName: String, callback: Function1<Any?, Unit>?) {
        type = TYPE_ICON
        this.context = context
        this.items = items
        this.selection = selection
        // The fragment name is kept in length, so icon rows never read length as an array.
        length = fragmentName
        this.callback = callback
    }

    constructor(context: Context, items: ArrayList<*>?, callback: PostEditorCallback?) {
        type = TYPE_PLAIN
        // These twelve labels are the rows bound for TYPE_PLAIN; getItemCount uses the size of
        // items, capped at the number of labels.
        val s = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L")
        length = s
        // -1 matches no position, so no plain row starts with the selected background.
        selection = -1
        this.context = context
        this.items = items
        this.callback = callback
    }

    override fun getItemCount(): Int {
        return when (type) {
            TYPE_ICON -> {
                val items = items as List<HomeTabItemData>?

                if (items != null && items.isNotEmpty()) {
                    // With 10 items, a selection of 4 shows 4 rows, while 0 or 12 shows all 10,
                    // because a cap above the list size is ignored.
                    if (selection == 0 || selection > items.size) items.size else selection
                } else 0
            }
            // With 5 items this gives 5 rows showing labels A to E, and with 15 items it gives 12
            // rows, because binding reads each row's text from length, not from items.
            TYPE_PLAIN -> if (items == null) 0 else minOf((items as ArrayList<*>).size, (length as Array<*>).size)
            // selection 0 counts the rows held in items, any other value the rows held in length
            TYPE_LEADERBOARD -> if (selection == 0) {
                if ((items as Array<LeaderBoardListData>?) != null) (items as Array<LeaderBoardListData>?)!!.size else 0
            } else {
                if ((length as Array<LeaderBoardListData>?) != null) (length as Array<LeaderBoardListData>?)!!.size else 0
            }
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            TYPE_ICON -> {
                val inflater = LayoutInflater.from(context)
                // Inflated without a parent, so the root's layout params from the XML are not
                // resolved against the RecyclerView.
                val view = inflater.inflate(R.layout.list_layout_icon, null, false)

                // missingId always holds the id being looked up at that moment, so when a lookup
                // returns null the code below reports that exact child.
                var missingId = 2131362924
                val icon = ViewBindings.findChildViewById<View>(view, 2131362924) as AppCompatImageView?
                if (icon != null) {
                    // these row layouts are only checked for presence
                    missingId = 2131363547
                    if (ViewBindings.findChildViewById<View>(view, 2131363547) as RelativeLayout? != null) {
                        missingId = 2131363567
                        if (ViewBindings.findChildViewById<View>(view, 2131363567) as RelativeLayout? != null) {
                            missingId = 2131363588
                            if (ViewBindings.findChildViewById<View>(view, 2131363588) as RelativeLayout? != null) {
                                val layout = view as RelativeLayout
                                missingId = 2131364426
                                val primaryText = ViewBindings.findChildViewById<View>(view, 2131364426) as AppCompatTextView?
                                if (primaryText != null) {
                                    missingId = 2131364427
                                    val secondaryText = ViewBindings.findChildViewById<View>(view, 2131364427) as AppCompatTextView?
                                    if (secondaryText != null) {
                                        val binding = IconHeadingBinding(layout, icon, layout, primaryText, secondaryText, 2)
                                        return IconTextHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null; getResourceName turns
                // the id into a readable name for the exception.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            TYPE_PLAIN -> {
                val view = EnumMappers.inflateView(parent as RecyclerView, R.layout.list_layout_plain, parent, false)

                // A missing label fails when the holder is created rather than later during
                // binding.
                val label = ViewBindings.findChildViewById<View>(view, 2131362088) as TextView?
                if (label == null) {
                    val resourceName = view.resources.getResourceName(2131362088)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val layout = view as RelativeLayout
                val binding = PlainBinding(5, layout, label, false)
                // The binding is attached after the holder is built, and onBindViewHolder reads
                // the label through holder.binding.
                val holder = PlainHolder(layout)
                holder.binding = binding
                holder
            }
            TYPE_LEADERBOARD -> {
                val view = EnumMappers.inflateView(parent as RecyclerView, R.layout.leader_board_list_item, parent, false)
                // Child views are looked up once per holder here, so each bind only sets values
                // and listeners.
                val holder = LeaderBoardViewHolder(view)
                holder.rankText = view.findViewById(R.id.rank_textview)
                holder.avatar = view.findViewById(R.id.avatar_imageview)
                holder.container = view.findViewById(R.id.container_linear)
                holder.nameText = view.findViewById(R.id.name_textview)
                holder.pointsText = view.findViewById(R.id.points_textview)
                holder.levelText = view.findViewById(R.id.level_textview)
                holder
            }
            else -> throw IllegalStateException("Unexpected value: $type")
        }
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            TYPE_ICON -> iconType(genericHolder, position)
            // A holder of any other class is skipped, and its row keeps whatever it showed before.
            TYPE_LEADERBOARD -> if (genericHolder is LeaderBoardViewHolder) {
                val holder = genericHolder

                // Ranks are 1-based, so position 0 shows "1.".
                holder.rankText.setText("" + (position + 1) + ".")

                if (selection == 0) {
                    bindLeaderboardRow(holder, (items as Array<LeaderBoardListData>)[position])
                } else {
                    bindLeaderboardRow(holder, (length as Array<LeaderBoardListData>)[position])
                }
            }
            TYPE_PLAIN -> {
                val holder = genericHolder as PlainHolder
                (holder.binding.label as TextView).setText((length as Array<String>)[position])
                // A new listener is set on every bind so that it carries this row's current
                // position and holder.
                holder.itemView.setOnClickListener(SwitchClickListener(this, position, holder, 2))
                // Every row sets its background explicitly, because a recycled view would
                // otherwise keep the selected or unselected look of its previous position.
                if (selection == position) {
                    (holder.binding.label as TextView).setBackgroundResource(R.drawable.item_view_bg_selected)
                } else {
                    (holder.binding.label as TextView).setBackgroundResource(R.drawable.item_view_bg_unselected)
                }
            }
        }
    }

    /**
     * Fills one leaderboard row; badge is dereferenced with !!, so an entry without a badge throws
     * NullPointerException during binding.
     */
    fun bindLeaderboardRow(holder: LeaderBoardViewHolder, data: LeaderBoardListData) {
        holder.nameText.setText(data.username)
        holder.pointsText.setText(data.badge!!.badge)
        holder.levelText.setText(data.points)
        val badge_level = data.badge!!.level
        val avatar_imageview = holder.avatar
        val activity: Context = context as Activity
        // Levels 1 to 9 each choose an avatar drawable; any other level sets nothing, so a
        // recycled avatar keeps the image from its earlier row.
        when (badge_level) {
            1 -> avatar_imageview.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_neuraldust))
            2 -> avatar_imageview.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_silverbubble))
            3 -> avatar_imageview.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_golden))
            4 -> avatar_imageview.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_goldeneye))
            5 -> avatar_imageview.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_diamond))
            6 -> avatar_imageview.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_ruby))
            7 -> avatar_imageview.setImageDrawable(activity.resources.getDrawable(R.drawable.quark))
            8 -> avatar_imageview.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_gravitone))
            9 -> avatar_imageview.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_motherbrain))
        }
        // The container and the avatar get listeners with the same entry, differing only in the
        // last argument, 0 or 1.
        holder.container.setOnClickListener(LeaderBoardClickListener(this, data, 0))
        avatar_imageview.setOnClickListener(LeaderBoardClickListener(this, data, 1))
    }

    /**
     * Binds an icon row in three guarded stages. If reading the heading or setting the text and
     * icon throws, the method returns early and skips setting the click listener, so a recycled
     * row keeps the listener and position from its earlier bind.
     */
    private fun iconType(genericHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = genericHolder as IconTextHolder
        val binding = holder.binding
        val items = items as List<HomeTabItemData>?
        var text: String? = null

        try {
            // A null list or a position out of range lands in the catch, and the row is left
            // unbound.
            text = (items!!.get(position).heading)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            if (text != null) {
                // Both branches parse the string as HTML, so markup in the heading is rendered
                // instead of shown as tags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    (binding.headingText).text = HtmlParser.fromHtml(text)
                } else {
                    (binding.headingText).text = Html.fromHtml(text)
                }
            }
            val description = items!!.get(position).description
            // A null description leaves the previous text in place on a recycled row.
            if (description != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    (binding.titleText).text = HtmlParser.fromHtml(description)
                } else {
                    (binding.titleText).text = Html.fromHtml(description)
                }
            }

            val iconStr = items.get(position).icon
            if (iconStr != null) {
                // A value starting with "ic_" is treated as a drawable name and resolved to an id
                // in this package, where getIdentifier returns 0 for an unknown name; any other
                // value is passed to Glide unchanged.
                if (iconStr.startsWith("ic_", false)) {
                    val keys = Constants.keys
                    val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = pref.edit()
                    // The nightmode flag in LoginPref picks the placeholder and error image: group
                    // when it is true, slide when it is false or was never stored.
                    if (pref.getBoolean("nightmode", false)) {
                        Glide.with(context)
                            .load(context.getResources().getIdentifier(iconStr, "drawable", context.getPackageName()))
                            .placeholder(R.drawable.group)
                            .error(R.drawable.group)
                            .into(binding.icon)
                    } else {
                        Glide.with(context)
                            .load(context.getResources().getIdentifier(iconStr, "drawable", context.getPackageName()))
                            .placeholder(R.drawable.slide)
                            .error(R.drawable.slide)
                            .into(binding.icon)
                    }
                } else {
                    val keys = Constants.keys
                    val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = pref.edit()
                    // The same flag decides the images for loads that are not drawable names,
                    // matching the branch above.
                    if (pref.getBoolean("nightmode", false)) {
                        Glide.with(context)
                            .load(iconStr)
                            .placeholder(R.drawable.group)
                            .error(R.drawable.group)
                            .into(binding.icon)
                    } else {
                        Glide.with(context)
                            .load(iconStr)
                            .placeholder(R.drawable.slide)
                            .error(R.drawable.slide)
                            .into(binding.icon)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // The listener is set in its own try, so a failure here is logged and never reaches
            // RecyclerView.
            binding.container.setOnClickListener(ClickDispatcher(this, position, ITEM_CLICK_VAR))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * These values are only compared with type, and each constructor fixes one of them for the
         * whole life of the adapter.
         */
        private const val TYPE_ICON = 2
        private const val TYPE_LEADERBOARD = 1
        private const val TYPE_PLAIN = 0
        private const val ITEM_CLICK_VAR = 23
    }
}

/*
 * Binds a list of untyped items into a RecyclerView, choosing the bind path from the constructor's
 * type and not from each row's viewType. Type 5 binds IntermediateItemsModel rows, 27 binds
 * SkvCoursesModel course cards, and any other value binds TorteRaContentItemModel skill cards. The
 * holder that onCreateViewHolder returns must be the class the chosen bind method casts to. Images
 * go through Glide: a value starting with "ic_" is resolved to a drawable by name, and the
 * placeholder and error drawables follow the "nightmode" flag in the "LoginPref" preferences.
 * Click and touch listeners get this adapter plus the row position, and each bind method prints
 * any exception instead of letting it escape its try blocks.
 */
package app.adapter

import app.binding.EightViewBinding2
import app.config.Constants
import app.datepicker.RecyclerItemTouchListener
import app.discuss.ParentTouchListener
import app.skill.ChannelListHost
import app.skill.CourseClickListener
import app.skill.LinearListHolder
import app.skill.PointersAdapter
import app.skill.SkillViewHolder
import app.sort.DateSelectListener
import android.content.Context
import android.view.ViewGroup
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import ui.edge.CourseViewHolder
import ui.edge.IntermediateItemClickListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.edgeintermediate.IntermediateItemsModel
import `in`.quaralix.prep.data.dto.tortera.TorteRaContentItemModel
import `in`.quaralix.prep.data.dto.tortera.SkvCoursesModel
import java.util.ArrayList

/**
 * The type fixed at construction picks the same bind method for every row, so one instance renders
 * one kind of row. items is a public var that each bind reads again by index, so replacing it
 * changes what later binds see.
 */
class CourseSkillItemsAdapter(val context: Context, var items: List<*>?, private val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A piece of AnalyticsAdapter: the holders come from AnalyticsHoldersAdapter for the same type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnalyticsHoldersAdapter(type, context, items.orEmpty()).onCreateViewHolder(parent, viewType)
    /**
     * Example: an adapter built with type 27 sends every position to bindCourseItem, whatever
     * viewType the row was created with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (type) {
        5 -> bindIntermediateItem(holder, position)
        27 -> bindCourseItem(holder, position)
        else -> bindSkillItem(holder, position)
    }
    /**
     * A null list reports zero rows, so no bind method runs and none of the items!! reads below
     * are reached.
     */
    override fun getItemCount() = items?.size ?: 0

    /**
     * Fills a course card from an SkvCoursesModel: title, a nested pointers list, the course
     * image, three fixed qualifier slots and two listeners, in that order. A failure at any step
     * skips every later step.
     */
    private fun bindCourseItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder must be a LinearListHolder. This cast sits outside both try blocks, so a
        // mismatched holder is not caught here.
        val viewHolder = holder as LinearListHolder
        val context = context
        val binding = viewHolder.binding
        val data: SkvCoursesModel
        val title: String?
        try {
            // If items is null or this element is not an SkvCoursesModel, the catch prints the
            // error and returns. The recycled holder then keeps whatever an earlier bind put in
            // it.
            data = items!![position] as SkvCoursesModel
            title = data.title
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // A null title leaves the previous text in place rather than clearing it.
            if (title != null) {
                binding.title.text = title
            }
            // A new PointersAdapter is built for the item's pointersList on every bind, replacing
            // the nested list's adapter.
            binding.pointersList.adapter = PointersAdapter(context, (items!![position] as SkvCoursesModel).pointersList, 1)
            val link = (items!![position] as SkvCoursesModel).img
            // The prefix test is case-sensitive. getIdentifier returns 0 when no drawable has that
            // name, and the load then uses that 0 id.
            if (link.startsWith("ic_", false)) {
                val res = Constants.names
                val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = pref.edit()
                // Night mode uses ic_night_grey for both placeholder and error, and day mode uses
                // ic_icongrey. The same pairing repeats for every icon load in this method.
                if (pref.getBoolean("nightmode", false)) {
                    // override sizes the request to the ImageView's current width and height
                    // before center-cropping.
                    Glide.with(context).load(context.resources.getIdentifier(link, "drawable", context.packageName)).error(R.drawable.ic_night_grey).placeholder(R.drawable.ic_night_grey).override(binding.courseImage.width, binding.courseImage.height).centerCrop().into(binding.courseImage)
                } else {
                    Glide.with(context).load(context.resources.getIdentifier(link, "drawable", context.packageName)).error(R.drawable.ic_icongrey).override(binding.courseImage.width, binding.courseImage.height).centerCrop().placeholder(R.drawable.ic_icongrey).into(binding.courseImage)
                }
            } else {
                val res = Constants.names
                val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = pref.edit()
                if (pref.getBoolean("nightmode", false)) {
                    Glide.with(context).load(link).override(binding.courseImage.width, binding.courseImage.height).centerCrop().error(R.drawable.ic_night_grey).placeholder(R.drawable.ic_night_grey).into(binding.courseImage)
                } else {
                    Glide.with(context).load(link).override(binding.courseImage.width, binding.courseImage.height).centerCrop().error(R.drawable.ic_icongrey).placeholder(R.drawable.ic_icongrey).into(binding.courseImage)
                }
            }
            // Qualifiers fill fixed slots: index 0 goes to the qualifier1 views, 1 to qualifier2
            // and 2 to qualifier3. A null list leaves all three slots as they were.
            val arrayQualifier = (items!![position] as SkvCoursesModel).qualifiers
            if (arrayQualifier != null) {
                val qualData1 = arrayQualifier[0]
                if (qualData1 != null) {
                    val label1 = qualData1.title
                    binding.qualifier1Title.text = label1
                    // Status "0" sets one text color and hides the icon, and "1" sets another
                    // color and shows it. Any other status keeps the color and visibility the view
                    // already had.
                    when (qualData1.status) {
                        "0" -> {
                            binding.qualifier1Title.setTextColor(Color.parseColor("#c4c4c4"))
                            binding.qualifier1Icon.visibility = View.GONE
                        }
                        "1" -> {
                            binding.qualifier1Title.setTextColor(Color.parseColor("#26B203"))
                            binding.qualifier1Icon.visibility = View.VISIBLE
                        }
                    }
                    // A null icon fails the safe-call test below and goes to the Glide path
                    // branch.
                    val icon1 = qualData1.icon
                    // Values starting with "ic_" are looked up as drawable resource names; anything
                    // else goes to Glide as a path or URL.
                    if (icon1?.startsWith("ic_", false) == true) {
                        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        val editor = pref.edit()
                        if (pref.getBoolean("nightmode", false)) {
                            Glide.with(context).load(context.resources.getIdentifier(icon1, "drawable", context.packageName)).error(R.drawable.ic_night_grey).placeholder(R.drawable.ic_night_grey).into(binding.qualifier1Icon)
                        } else {
                            Glide.with(context).load(context.resources.getIdentifier(icon1, "drawable", context.packageName)).error(R.drawable.ic_icongrey).placeholder(R.drawable.ic_icongrey).into(binding.qualifier1Icon)
                        }
                    } else {
                        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        val editor = pref.edit()
                        if (pref.getBoolean("nightmode", false)) {
                            Glide.with(context).load(icon1).error(R.drawable.ic_night_grey).placeholder(R.drawable.ic_night_grey).into(binding.qualifier1Icon)
                        } else {
                            Glide.with(context).load(icon1).error(R.drawable.ic_icongrey).placeholder(R.drawable.ic_icongrey).into(binding.qualifier1Icon)
                        }
                    }
                }
            }
            val arrayQualifier1 = (items!![position] as SkvCoursesModel).qualifiers
            if (arrayQualifier1 != null) {
                // With a one-element qualifiers list, this read throws. The outer catch then skips
                // slots two and three and the listener setup at the end.
                val qualData2 = arrayQualifier1[1]
                if (qualData2 != null) {
                    binding.qualifier2Title.text = qualData2.title
                    when (qualData2.status) {
                        "0" -> {
                            binding.qualifier2Title.setTextColor(Color.parseColor("#c4c4c4"))
                            binding.qualifier2Icon.visibility = View.GONE
                        }
                        "1" -> {
                            binding.qualifier2Title.setTextColor(Color.parseColor("#26B203"))
                            binding.qualifier2Icon.visibility = View.VISIBLE
                        }
                    }
                    val icon1 = qualData2.icon
                    if (icon1?.startsWith("ic_", false) == true) {
                        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        val editor = pref.edit()
                        if (pref.getBoolean("nightmode", false)) {
                            Glide.with(context).load(context.resources.getIdentifier(icon1, "drawable", context.packageName)).error(R.drawable.ic_night_grey).placeholder(R.drawable.ic_night_grey).into(binding.qualifier2Icon)
                        } else {
                            Glide.with(context).load(context.resources.getIdentifier(icon1, "drawable", context.packageName)).error(R.drawable.ic_icongrey).placeholder(R.drawable.ic_icongrey).into(binding.qualifier2Icon)
                        }
                    } else {
                        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        val editor = pref.edit()
                        if (pref.getBoolean("nightmode", false)) {
                            Glide.with(context).load(icon1).error(R.drawable.ic_night_grey).placeholder(R.drawable.ic_night_grey).into(binding.qualifier2Icon)
                        } else {
                            Glide.with(context).load(icon1).error(R.drawable.ic_icongrey).placeholder(R.drawable.ic_icongrey).into(binding.qualifier2Icon)
                        }
                    }
                }
            }
            val arrayQualifier2 = (items!![position] as SkvCoursesModel).qualifiers
            if (arrayQualifier2 != null) {
                // Example: with two qualifiers, slots one and two are bound, then this index 2
                // read throws. The touch and click listeners below are not attached for this bind.
                val qualData3 = arrayQualifier2[2]
                if (qualData3 != null) {
                    binding.qualifier3Title.text = qualData3.title
                    when (qualData3.status) {
                        "0" -> {
                            binding.qualifier3Title.setTextColor(Color.parseColor("#c4c4c4"))
                            binding.qualifier3Icon.visibility = View.GONE
                        }
                        "1" -> {
                            binding.qualifier3Title.setTextColor(Color.parseColor("#26B203"))
                            binding.qualifier3Icon.visibility = View.VISIBLE
                        }
                    }
                    val icon2 = qualData3.icon
                    if (icon2?.startsWith("ic_", false) == true) {
                        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        val editor = pref.edit()
                        if (pref.getBoolean("nightmode", false)) {
                            Glide.with(context).load(context.resources.getIdentifier(icon2, "drawable", context.packageName)).error(R.drawable.ic_night_grey).placeholder(R.drawable.ic_night_grey).into(binding.qualifier3Icon)
                        } else {
                            Glide.with(context).load(context.resources.getIdentifier(icon2, "drawable", context.packageName)).error(R.drawable.ic_icongrey).placeholder(R.drawable.ic_icongrey).into(binding.qualifier3Icon)
                        }
                    } else {
                        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        val editor = pref.edit()
                        if (pref.getBoolean("nightmode", false)) {
                            Glide.with(context).load(icon2).error(R.drawable.ic_night_grey).placeholder(R.drawable.ic_night_grey).into(binding.qualifier3Icon)
                        } else {
                            Glide.with(context).load(icon2).error(R.drawable.ic_icongrey).placeholder(R.drawable.ic_icongrey).into(binding.qualifier3Icon)
                        }
                    }
                }
            }
            // The touch listener from the previous bind is removed before a new one is added, so a
            // recycled holder keeps one listener.
            val oldTouchListener = binding.pointersList.tag as? RecyclerView.OnItemTouchListener
            if (oldTouchListener != null) {
                binding.pointersList.removeOnItemTouchListener(oldTouchListener)
            }
            // The listener gets this adapter, the position captured at bind time and 27. Taps in
            // the nested list therefore refer to the row index from the last bind.
            val touchListener = RecyclerItemTouchListener(context, binding.pointersList, DateSelectListener(this, position, 27))
            binding.pointersList.addOnItemTouchListener(touchListener)
            // The tag is where the next bind looks for the listener to remove. Anything else
            // writing pointersList.tag would stop that removal from finding it.
            binding.pointersList.tag = touchListener
            // Clicks anywhere on the course container go to CourseClickListener with this adapter,
            // the position and 0.
            binding.courseContainer.setOnClickListener(CourseClickListener(this, position, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills a skill card from a TorteRaContentItemModel in two stages: texts and thumbnail first,
     * then the call-to-action button and the click listeners.
     */
    private fun bindSkillItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder must be a SkillViewHolder, such as the one createViewHolderInternal builds.
        // The cast is outside the try blocks.
        val viewHolder = holder as SkillViewHolder
        val context = context
        val binding = viewHolder.binding
        var title: String?
        val subtitle: String?
        val description: String?
        var thumnail: String?
        try {
            // The nullable casts mean a null items list gives null for every field, and TextView
            // shows null text as empty. An element of another type throws ClassCastException
            // instead, which is caught below.
            title = (items?.get(position) as TorteRaContentItemModel?)?.title
            binding.title.text = title
            subtitle = (items?.get(position) as TorteRaContentItemModel?)?.subtitle
            binding.subtitle.text = subtitle
            description = (items?.get(position) as TorteRaContentItemModel?)?.description
            binding.description.text = description
            // The thumbnail gets no "ic_" resource lookup and is always handed to Glide as a path
            // or URL.
            thumnail = (items?.get(position) as TorteRaContentItemModel?)?.thumbnail
            val ref = Constants.names
            val preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            // Night mode uses bgfornight for placeholder and error, and day mode uses bgforlight.
            if (preferences.getBoolean("nightmode", false)) {
                Glide.with(context).load(thumnail).placeholder(R.drawable.bgfornight).error(R.drawable.bgfornight).into(binding.thumbnail)
            } else {
                Glide.with(context).load(thumnail).placeholder(R.drawable.bgforlight).error(R.drawable.bgforlight).into(binding.thumbnail)
            }
        } catch (e: Exception) {
            // Returning here skips the button text and both click listeners set in the second
            // block.
            e.printStackTrace()
            return
        }
        try {
            // Unlike the first block, this uses items!!. With a null list, the first block blanks
            // the texts, then this line throws and no listeners are set.
            val ctaButton = (items!![position] as TorteRaContentItemModel?)?.ctaButton
            title = ctaButton?.title
            // A null button title or missing ctaButton keeps the button's previous text.
            if (title != null) {
                binding.button.text = title
            }
            // The button and the whole container share the ChannelListHost class. The third
            // argument, 0 for the button and 1 for the container, tells the two clicks apart.
            binding.button.setOnClickListener(ChannelListHost(this, position, 0))
            binding.container.setOnClickListener(ChannelListHost(this, position, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates item_discover and looks up its required children one at a time. Each lookup runs
     * only if the one before it succeeded, so the first missing view ends the chain.
     */
    internal fun createViewHolderInternal(parent: RecyclerView, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val linearLayout = inflater.inflate(R.layout.item_discover, null, false)
        // id of the view checked last, reported when it is missing
        var missingId = R.id.button
        val btnAction = ViewBindings.findChildViewById<View>(linearLayout, R.id.button) as AppCompatButton?
        if (btnAction != null) {
            missingId = R.id.iv_channel
            val imageViewChannel = ViewBindings.findChildViewById<View>(linearLayout, R.id.iv_channel) as AppCompatImageView?
            if (imageViewChannel != null) {
                missingId = R.id.iv_channelImage
                val imageViewChannelImage = ViewBindings.findChildViewById<View>(linearLayout, R.id.iv_channelImage) as AppCompatImageView?
                if (imageViewChannelImage != null) {
                    missingId = R.id.linearLayoutCompat
                    val linearLayoutCompat = ViewBindings.findChildViewById<View>(linearLayout, R.id.linearLayoutCompat) as LinearLayout?
                    if (linearLayoutCompat != null) {
                        missingId = R.id.rl_cardItem
                        // rl_cardItem must exist for the chain to continue, although it is not
                        // passed to the binding.
                        val rlCardItem = ViewBindings.findChildViewById<View>(linearLayout, R.id.rl_cardItem) as RelativeLayout?
                        if (rlCardItem != null) {
                            missingId = R.id.tv_date
                            val tvDate = ViewBindings.findChildViewById<View>(linearLayout, R.id.tv_date) as AppCompatTextView?
                            if (tvDate != null) {
                                missingId = R.id.tv_description
                                val tvDescription = ViewBindings.findChildViewById<View>(linearLayout, R.id.tv_description) as AppCompatTextView?
                                if (tvDescription != null) {
                                    missingId = R.id.tv_title
                                    val tvTitle = ViewBindings.findChildViewById<View>(linearLayout, R.id.tv_title) as AppCompatTextView?
                                    if (tvTitle != null) {
                                        // Requires item_discover's root view to be a
                                        // RelativeLayout, since the inflated root is cast to that
                                        // type here.
                                        val binding = EightViewBinding2(linearLayout as RelativeLayout, btnAction, imageViewChannel,
                                                linearLayoutCompat, tvDate, tvDescription, tvTitle, 11)
                                        // Returning a SkillViewHolder matches the cast in
                                        // bindSkillItem, so these holders fit the default bind
                                        // path.
                                        return SkillViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name. Example: if tv_date is absent,
        // missingId was set to R.id.tv_date just before that lookup, and the message names it.
        val resourceName = linearLayout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        // One to five fifths of the given number, each step adding one more fifth
        @JvmStatic
        fun splitIntoFifths(number: Int): ArrayList<Int> {
            // The list starts empty and is filled in ascending order, so callers get five entries
            // when every step succeeds.
            val increaseList = ArrayList<Int>()
            try {
                // Integer division truncates toward zero. Example: 23 gives first = 4 and the list
                // [4, 8, 12, 16, 20], so the last entry is 20, not 23. For -7, first is -1 and the
                // list is [-1, -2, -3, -4, -5]. Inputs below 5 in magnitude give five zeros.
                val first = number / 5
                val second = first + first
                val third = second + first
                val fourth = third + first
                val fifth = fourth + first
                increaseList.add(first)
                increaseList.add(second)
                increaseList.add(third)
                increaseList.add(fourth)
                increaseList.add(fifth)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return increaseList
        }
    }

    /**
     * Fills an intermediate row from an IntermediateItemsModel: divider, title, nested points
     * list, footer grid, the close-button image and three listeners. A failure at any step prints
     * the error and skips the rest.
     */
    private fun bindIntermediateItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder must be a CourseViewHolder. This cast sits outside the try block.
        val viewHolder = holder as CourseViewHolder
        val context = context
        val list: List<*>
        try {
            // A null list throws here and is caught below, leaving the holder untouched.
            list = items!!
            var lastItem = list.size
            lastItem -= 1
            val binding = viewHolder.binding
            // Only the last row hides its divider. Example: with 4 items, lastItem is 3, so row 3
            // hides it and rows 0 to 2 show it.
            if (position == lastItem) {
                binding.dividerView.visibility = View.GONE
            } else {
                binding.dividerView.visibility = View.VISIBLE
            }
            val title = (list[position] as IntermediateItemsModel).title
            val recyclerViewFooter = binding.footerList
            binding.titleText.text = title
            val size = (list[position] as IntermediateItemsModel).points.size
            val recyclerViewSecondary = binding.secondaryList
            // A non-empty points list gets a nested AnalyticsAdapter with type 9. An empty list
            // only hides the view and does not replace its adapter.
            if (size > 0) {
                recyclerViewSecondary.visibility = View.VISIBLE
                recyclerViewSecondary.adapter = AnalyticsAdapter(context, (list[position] as IntermediateItemsModel).points, 9)
            } else {
                recyclerViewSecondary.visibility = View.GONE
            }
            val size1 = (list[position] as IntermediateItemsModel).footeritems.size
            val filterContainer = binding.filterContainer
            if (size1 > 0) {
                filterContainer.visibility = View.VISIBLE
                // The span count equals the number of footer items, so they lay out in one row of
                // equal columns. Example: 3 footer items give 3 spans. With an empty footer list
                // this line is not reached, so the span count is never zero.
                recyclerViewFooter.layoutManager = GridLayoutManager(context, (list[position] as IntermediateItemsModel).footeritems.size)
                recyclerViewFooter.setHasFixedSize(true)
                // Footer items get their own nested AnalyticsAdapter with type 8.
                recyclerViewFooter.adapter = AnalyticsAdapter(context, (list[position] as IntermediateItemsModel).footeritems, 8)
            } else {
                filterContainer.visibility = View.GONE
            }
            val theme = (list[position] as IntermediateItemsModel).imgurl
            // imgurl follows the same case-sensitive "ic_" rule as the course image: a drawable
            // lookup by name, or otherwise a path or URL for Glide.
            val ref = theme.startsWith("ic_", false)
            val buttonClose = binding.closeButton
            if (ref) {
                val ref1 = Constants.names
                val preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = preferences.edit()
                if (preferences.getBoolean("nightmode", false)) {
                    Glide.with(context).load(context.resources.getIdentifier(theme, "drawable", context.packageName)).error(R.drawable.ic_night_grey).placeholder(R.drawable.ic_night_grey).override(buttonClose.width, buttonClose.height).centerCrop().into(buttonClose)
                } else {
                    Glide.with(context).load(context.resources.getIdentifier(theme, "drawable", context.packageName)).error(R.drawable.ic_icongrey).override(buttonClose.width, buttonClose.height).centerCrop().placeholder(R.drawable.ic_icongrey).into(buttonClose)
                }
            } else {
                val ref1 = Constants.names
                val preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = preferences.edit()
                if (preferences.getBoolean("nightmode", false)) {
                    Glide.with(context).load(theme).override(buttonClose.width, buttonClose.height).centerCrop().error(R.drawable.ic_night_grey).placeholder(R.drawable.ic_night_grey).into(buttonClose)
                } else {
                    Glide.with(context).load(theme).override(buttonClose.width, buttonClose.height).centerCrop().error(R.drawable.ic_icongrey).placeholder(R.drawable.ic_icongrey).into(buttonClose)
                }
            }
            // The secondary list gets a ParentTouchListener built with 3.
            recyclerViewSecondary.setOnTouchListener(ParentTouchListener(3))
            // The secondary list and the empty container both use IntermediateItemClickListener
            // with this adapter and the position. They are told apart by 0 and 1.
            recyclerViewSecondary.setOnClickListener(IntermediateItemClickListener(this, position, 0))
            binding.emptyContainer.setOnClickListener(IntermediateItemClickListener(this, position, 1))
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

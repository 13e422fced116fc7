/*
 * Serves two RecyclerView layouts, and the constructor used fixes which one. Mode 0 shows a row of
 * icons from items and tints the one at selectedPosition differently from the rest. The other mode
 * shows cards whose title, description and icon come from a list of strings per row, with
 * selectedPosition choosing how a card is filled. Both load images through Glide: a string
 * starting with "ic_" is resolved to a drawable id by name, and any other string is passed to
 * Glide as it is. The placeholder depends on the "nightmode" flag in the "LoginPref" preferences,
 * and updateSelectedPosition rebinds every row after a change.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup

import app.binding.ImageItemBinding
import app.home2.FourViewHolder
import app.scheduling.FourViewBinding
import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat as ColorResolver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy as CachePolicy
import `in`.quaralix.prep.App
import android.text.Html as HtmlSpans
import ui.holder.ItemViewHolder

class IconGridAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0 when built from an icon list, 1 when built from a selected position
    val mode: Int
    val context: Context
    /**
     * In mode 0 this is the highlighted row. In mode 1 it picks the card variant used by
     * onBindViewHolder.
     */
    var selectedPosition: Int = 0
    /**
     * Public and mutable, and both modes take their row count from it.
     */
    var items: List<Any>? = null

    /**
     * Mode 1 leaves items null, so getItemCount returns 0 until a list is assigned to items.
     */
    constructor(context: Context, selectedPosition: Int) {
        mode = 1
        this.context = context
        this.selectedPosition = selectedPosition
    }

    /**
     * Mode 0 expects every element to be a String, either a drawable name or an image address, and
     * starts with row 0 highlighted.
     */
    constructor(context: Context, items: ArrayList<Any>) {
        mode = 0
        this.context = context
        this.items = items
        this.selectedPosition = 0
    }

    /**
     * Both branches compute the same thing: the size of items, or 0 when it is null or empty.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> if (!items.isNullOrEmpty()) {
                items!!.size
            } else {
                0
            }
            else -> if (!items.isNullOrEmpty()) items!!.size else 0
        }
    }

    @Suppress("DEPRECATION")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                try {
                    var url = ""
                    try {
                        // A non-String element fails the cast, so that row is logged and left with
                        // whatever the recycled view showed before.
                        url = items!![position] as String
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    val holder = holder as ItemViewHolder
                    val binding = holder.binding

                    // The selected and unselected branches load the image the same way and differ
                    // only in the colour resource used for the tint at the end.
                    if (position == selectedPosition){
                        // A name with the "ic_" prefix is looked up among the app's drawables by
                        // name; a name with no match resolves to id 0.
                        if (url.startsWith("ic_")) {
                            // Mode 0 means private preferences. The flag is read again on every
                            // bind, and it picks one resource that serves as both the error image
                            // and the placeholder.
                            val b2 = context.getSharedPreferences("LoginPref", 0).getBoolean("nightmode", false)
                            if (!b2) {
                                Glide.with(context)
                                    .load(getDrawableId(url))
                                    .error(2131231328)
                                    .diskCacheStrategy(CachePolicy.AUTOMATIC)
                                    .placeholder(2131231328)
                                    .into(binding.iconImage)
                            } else {
                                Glide.with(context)
                                    .load(getDrawableId(url))
                                    .error(2131231329)
                                    .diskCacheStrategy(CachePolicy.AUTOMATIC)
                                    .placeholder(2131231329)
                                    .into(binding.iconImage)
                            }
                        } else {
                            val b2 = context.getSharedPreferences("LoginPref", 0).getBoolean("nightmode", false)
                            if (!b2) {
                                Glide.with(context)
                                    .load(url)
                                    .error(2131231328)
                                    .diskCacheStrategy(CachePolicy.AUTOMATIC)
                                    .placeholder(2131231328)
                                    .into(binding.iconImage)
                            } else {
                                Glide.with(context)
                                    .load(url)
                                    .error(2131231329)
                                    .diskCacheStrategy(CachePolicy.AUTOMATIC)
                                    .placeholder(2131231329)
                                    .into(binding.iconImage)
                            }
                        }
                        // SRC_ATOP paints the colour over the image's non-transparent pixels. Both
                        // branches set a filter, so a recycled view always ends up with the tint
                        // for its current state.
                        binding.iconImage.setColorFilter(
                            ColorResolver.getColor(context, 2131100719),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    } else {
                        if (url.startsWith("ic_")) {
                            val b2 = context.getSharedPreferences("LoginPref", 0).getBoolean("nightmode", false)
                            if (!b2) {
                                Glide.with(context)
                                    .load(getDrawableId(url))
                                    .error(2131231328)
                                    .diskCacheStrategy(CachePolicy.AUTOMATIC)
                                    .placeholder(2131231328)
                                    .into(binding.iconImage)
                            } else {
                                Glide.with(context)
                                    .load(getDrawableId(url))
                                    .error(2131231329)
                                    .diskCacheStrategy(CachePolicy.AUTOMATIC)
                                    .placeholder(2131231329)
                                    .into(binding.iconImage)
                            }
                        } else {
                            val b2 = context.getSharedPreferences("LoginPref", 0).getBoolean("nightmode", false)
                            if (!b2) {
                                Glide.with(context)
                                    .load(url)
                                    .error(2131231328)
                                    .diskCacheStrategy(CachePolicy.AUTOMATIC)
                                    .placeholder(2131231328)
                                    .into(binding.iconImage)
                            } else {
                                Glide.with(context)
                                    .load(url)
                                    .error(2131231329)
                                    .diskCacheStrategy(CachePolicy.AUTOMATIC)
                                    .placeholder(2131231329)
                                    .into(binding.iconImage)
                            }
                        }
                        binding.iconImage.setColorFilter(
                            ColorResolver.getColor(context, 2131100718),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> {
                // This cast runs before the try, so a holder of another type throws instead of
                // being logged.
                val holder = holder as FourViewHolder
                try {
                        val item : List<String?>?
                    when (selectedPosition) {
                        // Variant 0 binds nothing, so the views keep whatever they showed before.
                        0 -> {}
                        1 -> {
                            val app: App = context.applicationContext as App
                            // A row is an unchecked list with at least five entries: the title at
                            // index 0, the description at index 3 and the icon at index 4. A
                            // shorter list throws an index exception, which the catch below logs.
                            item = items?.get(position) as List<String?>?

                            if ("en".equals("hi", false)) {
                                if (item != null) {
                                    item[1]?.let{
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            (holder.binding.title as AppCompatTextView).text = HtmlSpans.fromHtml(it)
                                        } else {
                                            (holder.binding.title as AppCompatTextView).text = Html.fromHtml(it)
                                        }
                                    }
                                }
                            } else {
                                // The title string is parsed as HTML, so markup in it is shown as
                                // styled text instead of literal tags.
                                if (item != null) {
                                    item[0]?.let{
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            (holder.binding.title as AppCompatTextView).text = HtmlSpans.fromHtml(it)
                                        } else {
                                            (holder.binding.title as AppCompatTextView).text = Html.fromHtml(it)
                                        }
                                    }
                                }
                            }
                            if (item != null) {
                                item[3]?.let { (holder.binding.desc as AppCompatTextView).text = it }
                            }
                            // These two exact titles replace the description from index 3 with
                            // fixed count text; the comparison uses the raw string at index 0,
                            // before any HTML parsing.
                            if(item?.get(0)?.toString() == "Word List") {
                                (holder.binding.desc as AppCompatTextView).text ="1351 Words"
                            } else if(item?.get(0)?.toString() == "Tips & Tricks") {
                                (holder.binding.desc as AppCompatTextView).text ="55 Tips"
                            }
                            // The icon follows the same prefix rule as mode 0. Here the night flag
                            // chooses only the placeholder, and no error image or tint is applied.
                            item?.get(4)?.let{
                                if (it.startsWith("ic_")) {
                                    val b2 = context.getSharedPreferences("LoginPref", 0).getBoolean("nightmode", false)
                                if (b2) {
                                    Glide.with(context)
                                        .load(
                                            context.resources.getIdentifier(
                                                it,
                                                "drawable",
                                                context.packageName
                                            )
                                        )
                                        .placeholder(2131231438)
                                        .into(holder.binding.icon as AppCompatImageView)
                                } else {
                                    Glide.with(context)
                                        .load(
                                            context.resources.getIdentifier(
                                                it,
                                                "drawable",
                                                context.packageName
                                            )
                                        )
                                        .placeholder(2131231437)
                                        .into(holder.binding.icon as AppCompatImageView)
                                }
                                } else {
                                    val b2 = context.getSharedPreferences("LoginPref", 0).getBoolean("nightmode", false)
                                if (b2) {
                                    Glide.with(context)
                                        .load(it)
                                        .placeholder(2131231438)
                                        .into(holder.binding.icon as AppCompatImageView)
                                } else {
                                    Glide.with(context)
                                        .load(it)
                                        .placeholder(2131231437)
                                        .into(holder.binding.icon as AppCompatImageView)
                                }
                                }
                            }
                        }
                        else -> {
                            // Reached for every selectedPosition other than 0 and 1. It differs
                            // from variant 1 in how the description is chosen and does not
                            // override it for particular titles.
                            val app: App = context.applicationContext as App
                            item = items?.get(position) as List<String?>?

                            if ("en".equals("hi", false)) {
                                if (item != null) {
                                    item[1]?.let{
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            (holder.binding.title as AppCompatTextView).text = HtmlSpans.fromHtml(it)
                                        } else {
                                            (holder.binding.title as AppCompatTextView).text = Html.fromHtml(it)
                                        }
                                    }
                                }
                            } else {
                                if (item != null) {
                                    item[0]?.let{
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            (holder.binding.title as AppCompatTextView).text = HtmlSpans.fromHtml(it)
                                        } else {
                                            (holder.binding.title as AppCompatTextView).text = Html.fromHtml(it)
                                        }
                                    }
                                }
                            }
                            if (item != null) {
                                // For example, a row ["Maths", x, "12 tests", "m", "ic_book"]
                                // shows "12 tests", while ["Maths", x, y, "Free", "ic_book"] shows
                                // "Free". If index 2 is null under "m", the description is left
                                // untouched.
                                item[3]?.let {
                                    // "m" marks rows whose description comes from index 2
                                    if (it.toString() == "m") {
                                        item[2]?.let { text ->
                                            (holder.binding.desc as AppCompatTextView).text = text.toString()
                                        }
                                    } else {
                                        (holder.binding.desc as AppCompatTextView).text = it.toString()
                                    }
                                }
                            }
                            // The icon rules are the same as in variant 1: a drawable name or an
                            // address, with the placeholder picked by the night flag.
                            item?.get(4)?.let{
                                if (it.startsWith("ic_")) {
                                    val b2 = context.getSharedPreferences("LoginPref", 0).getBoolean("nightmode", false)
                                    if (b2) {
                                        Glide.with(context)
                                            .load(
                                                context.resources.getIdentifier(
                                                    it,
                                                    "drawable",
                                                    context.packageName
                                                )
                                            )
                                            .placeholder(2131231438)
                                            .into(holder.binding.icon as AppCompatImageView)
                                    } else {
                                        Glide.with(context)
                                            .load(
                                                context.resources.getIdentifier(
                                                    it,
                                                    "drawable",
                                                    context.packageName
                                                )
                                            )
                                            .placeholder(2131231437)
                                            .into(holder.binding.icon as AppCompatImageView)
                                    }
                                } else {
                                    val b2 = context.getSharedPreferences("LoginPref", 0).getBoolean("nightmode", false)
                                    if (b2) {
                                        Glide.with(context)
                                            .load(it)
                                            .placeholder(2131231438)
                                            .into(holder.binding.icon as AppCompatImageView)
                                    } else {
                                        Glide.with(context)
                                            .load(it)
                                            .placeholder(2131231437)
                                            .into(holder.binding.icon as AppCompatImageView)
                                    }
                                }
                            }

                        }
                    }
                } catch (e: Exception) {
                    // Failures in this mode are logged and the row is left as it was.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Both layouts are inflated with a null parent. The root's layout_ attributes are therefore
     * not applied against the RecyclerView, and the view is not attached here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val view =
                    LayoutInflater.from(context).inflate(2131558540, null, false)
                // Required child views are checked one by one. A missing one fails at once with a
                // NullPointerException naming its resource, rather than failing later during
                // binding.
                val iconImage = ViewBindings.findChildViewById<View>(view, 2131362980) as AppCompatImageView?
                if (iconImage == null) {
                    val resourceName = view.resources.getResourceName(2131362980)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val binding = ImageItemBinding(view as RelativeLayout, iconImage, 0)
                val holder = ItemViewHolder(binding)
                return holder
            }
            else -> {
                val view =
                    LayoutInflater.from(context).inflate(2131558981, null, false)
                // missingId always holds the id most recently looked up. When the chain stops, the
                // message names the first view that was missing; for example, if the icon is found
                // but the first label is not, it reports the first label's id.
                var missingId = 2131362926
                val icon = ViewBindings.findChildViewById<View>(view, 2131362926) as AppCompatImageView?
                if (icon != null) {
                    missingId = 2131364426
                    val firstLabel = ViewBindings.findChildViewById<View>(view, 2131364426) as AppCompatTextView?
                    if (firstLabel != null) {
                        missingId = 2131364427
                        val secondLabel = ViewBindings.findChildViewById<View>(view, 2131364427) as AppCompatTextView?
                        if (secondLabel != null) {
                            val binding = FourViewBinding(view as CardView, icon, firstLabel, secondLabel, 12)
                            return FourViewHolder(binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }

    }

    /**
     * Returns 0 when no drawable with that name exists in the app's package.
     */
    fun getDrawableId(name: String): Int {
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return id
    }

    /**
     * notifyDataSetChanged rebinds every visible row. In mode 0 this moves the tint to the new
     * position, and in mode 1 it switches every card to the new variant.
     */
    fun updateSelectedPosition(position: Int) {
        this.selectedPosition = position

        this.notifyDataSetChanged()

    }


}

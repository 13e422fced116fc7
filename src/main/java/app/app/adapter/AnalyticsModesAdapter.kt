/*
 * Fills the rows of one RecyclerView whose binding mode is fixed once by the constructor's
 * viewType, over a loosely typed items list whose elements are cast to whatever that mode expects.
 * Holder creation is handed to an AnalyticsHoldersAdapter built with the same viewType and items,
 * so both sides must agree on the holder class per mode. onBindViewHolder switches on that
 * adapter-wide mode to cast the holder and item, set text, load icons with Glide and attach
 * ClickDispatcher listeners. getItemViewType gives per-row types only in modes 14 and 26, derived
 * from item fields. Several modes read the "nightmode" flag from the "LoginPref" preferences to
 * choose between day and night placeholder drawables.
 */
package app.adapter

import android.view.ViewGroup
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.aimentoring.Actionitem
import `in`.quaralix.prep.data.dto.edgeintermediate.FooterItems
import `in`.quaralix.prep.data.dto.quavenor.IglOverviewQualifierModel
import `in`.quaralix.prep.data.dto.home.MenuItemModel
import `in`.quaralix.prep.data.dto.tortera.TorteRaContentItemModel
import `in`.quaralix.prep.data.dto.tortera.TorteRaHomeListModel
import `in`.quaralix.prep.data.dto.spokenenglishsummary.MeterLegendItemModel
import `in`.quaralix.prep.skholar.data.models.QuizMeta
import `in`.quaralix.prep.data.remote.EnumMappers

import app.tasks.ItemBinding

import androidx.recyclerview.widget.RecyclerView.Adapter as RecyclerAdapterBase
import androidx.recyclerview.widget.RecyclerView.ViewHolder


import androidx.core.content.ContextCompat as DrawableResolver

import android.text.Html as HtmlFormatter

import viewholder.BindingHolderF
import viewholder.BindingHolderP
import viewholder.BindingHolderR

import app.zenranix.fragment.ServiceComponentHolder

import app.skill.ButtonActionClickListener
import app.course.ChipRowHolder

import app.solrilin.ImageViewHolder

import app.course.card.RetryHolder

import app.skill.PanelRowHolder

import app.title.TitleSubtitleHolder
import app.headers.TitleDividerHolder as TitleActionHolder

import app.config.Constants

/**
 * viewType fixes one binding mode for the whole adapter, and items must hold the element type that
 * mode casts to: String for 0, MeterLegendItemModel for 1, positional lists for 2 and 3, maps for
 * 4, QuizMeta for 6, FooterItems for 8 and 9, IglOverviewQualifierModel for 11, Actionitem for 15,
 * TorteRaContentItemModel for the fallback. A mismatch throws ClassCastException in the modes
 * that have no try block.
 */
class AnalyticsModesAdapter(
    val viewType: Int,
    val context: Context,
    var items: List<*>?
) : RecyclerAdapterBase<ViewHolder>() {

    /**
     * The holder is cast without a check in every mode except 15, so the holder created for a
     * position must match viewType; a wrong holder crashes the bind.
     */
    // A piece of AnalyticsAdapter: the holders come from AnalyticsHoldersAdapter for the same type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnalyticsHoldersAdapter(this.viewType, context, items.orEmpty()).onCreateViewHolder(parent, viewType)
    /**
     * A null items list counts as empty, so no row is bound for it; the items!! dereferences in
     * onBindViewHolder rely on this.
     */
    override fun getItemCount() = items?.size ?: 0

    /**
     * Branches on the constructor's viewType, not on holder.itemViewType. In modes 14 and 26,
     * where getItemViewType varies per row, the when below reaches the no-op branch, so this
     * method binds nothing for those rows.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each adapter mode binds its own holder type
        when (viewType) {
            0 -> {
                val tsHolder = holder as TitleSubtitleHolder
                try {
                    // A non-String element throws ClassCastException, which is caught and logged.
                    // The recycled row then keeps its previous text. The prefix is one-based:
                    // position 2 shows "3. " before its text.
                    val listitems = items!![position] as String?
                    tsHolder.binding.valueView.setText((position + 1).toString() + ". ")
                    tsHolder.binding.textView.setText(listitems)
                } catch (e: Exception) {
                    // The exception is only logged, so a failed row is left as it was.
                    try {
                        e.printStackTrace()
                    } catch (inner: Exception) {
                        inner.printStackTrace()
                    }
                }
            }
            1 -> {
                val taHolder = holder as TitleActionHolder
                // HtmlFormatter is an import alias of android.text.Html, so both branches make the
                // same single-argument fromHtml call and the SDK 24 check chooses between
                // identical paths.
                if (Build.VERSION.SDK_INT >= 24) {
                    val listitems = items!![position] as MeterLegendItemModel
                    taHolder.binding.label.setText(HtmlFormatter.fromHtml(listitems.text))
                } else {
                    val listitems = items!![position] as MeterLegendItemModel
                    taHolder.binding.label.setText(Html.fromHtml(listitems.text))
                }
                // A blank color string skips tinting, so the divider keeps whatever background it
                // already had. There is no try block here: Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse, and that propagates out
                // of the bind.
                if (!((items!![position] as MeterLegendItemModel).color).isBlank()) {
                    val drawable: Drawable? = DrawableResolver.getDrawable(context, R.drawable.light_box)
                    // mutate() gives this drawable its own state, so the color filter does not
                    // spread to other users of R.drawable.light_box that share its constant state.
                    drawable?.mutate()
                    // SRC_ATOP paints the parsed color only over the drawable's opaque pixels, so
                    // the light_box shape is kept and only its color changes.
                    drawable?.setColorFilter(PorterDuffColorFilter(Color.parseColor((items!![position] as MeterLegendItemModel).color), PorterDuff.Mode.SRC_ATOP))
                    taHolder.binding.divider.setBackground(drawable)
                }
            }
            2 -> {
                val f = holder as BindingHolderF
                try {
                    // A mode 2 element is a positional list: index 0 is the icon, 1 the first text
                    // and 2 the second text. A list shorter than three throws
                    // IndexOutOfBoundsException, which is caught. The icon is handled last, so a
                    // short list leaves the icon unloaded.
                    val listitems1 = (items!![position] as List<*>)[1] as String?
                    if (listitems1 != null) {
                        (f.binding.firstView as AppCompatTextView).setText(listitems1)
                    }
                    val listitems2 = (items!![position] as List<*>)[2] as String?
                    if (listitems2 != null) {
                        (f.binding.secondView as AppCompatTextView).setText(listitems2)
                    }
                    // A null icon entry leaves the icon view untouched, and the recycled row may
                    // show an earlier row's image.
                    val listitems = (items!![position] as List<*>)[0] as String?
                    listitems?.let { iconName ->
                        if (iconName.startsWith("ic_", false)) {
                            val preferences = Constants.themes
                            val cachePref = context.getSharedPreferences("LoginPref", 0)
                            val modePrefEditor = cachePref.edit()
                            // Night mode picks border2 as the error drawable and day mode picks
                            // border1. Nothing else about the request changes.
                            if (cachePref.getBoolean("nightmode", false)) {
                                Glide.with(context).load(context.resources.getIdentifier(iconName, "drawable", context.packageName)).error(R.drawable.border2).into(f.binding.iconView as AppCompatImageView)
                            } else {
                                Glide.with(context).load(context.resources.getIdentifier(iconName, "drawable", context.packageName)).error(R.drawable.border1).into(f.binding.iconView as AppCompatImageView)
                            }
                        } else {
                            val preferences = Constants.themes
                            val cachePref = context.getSharedPreferences("LoginPref", 0)
                            val modePrefEditor = cachePref.edit()
                            if (cachePref.getBoolean("nightmode", false)) {
                                Glide.with(context).load(iconName).error(R.drawable.border2).into(f.binding.iconView as AppCompatImageView)
                            } else {
                                Glide.with(context).load(iconName).error(R.drawable.border1).into(f.binding.iconView as AppCompatImageView)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val f = holder as BindingHolderP
                try {
                    // A mode 3 element needs at least four entries: index 0 is the icon, 1 to 3
                    // are texts. Texts go through toString, so a number such as 42 shows as "42".
                    // A null entry leaves that view unchanged.
                    val listitems = (items!![position] as List<*>)[1]
                    if (listitems != null) {
                        (f.binding.firstText as AppCompatTextView).setText(listitems.toString())
                    }
                    val listitems2 = (items!![position] as List<*>)[2]
                    if (listitems2 != null) {
                        (f.binding.secondText as AppCompatTextView).setText(listitems2.toString())
                    }
                    val listitems3 = (items!![position] as List<*>)[3]
                    if (listitems3 != null) {
                        (f.binding.thirdText as AppCompatTextView).setText(listitems3.toString())
                    }
                    val iconItem = (items!![position] as List<*>)[0]
                    // The icon is handed to Glide as any object. Unlike modes 2 and 4, there is no
                    // "ic_" drawable lookup here, so a drawable name would be passed on as a plain
                    // string.
                    iconItem?.let { iconName ->
                        val preferences = Constants.themes
                        val cachePref = context.getSharedPreferences("LoginPref", 0)
                        val modePrefEditor = cachePref.edit()
                        if (cachePref.getBoolean("nightmode", false)) {
                            Glide.with(context).load(iconName).error(R.drawable.border2).into(f.binding.iconView as CircleImageView)
                        } else {
                            Glide.with(context).load(iconName).error(R.drawable.border1).into(f.binding.iconView as CircleImageView)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                val f = holder as BindingHolderR
                try {
                    // A mode 4 element is a map read by the keys "name" and "img". The click
                    // listener set at the end of this block is attached only if nothing above it
                    // throws. Otherwise a recycled row keeps its older listener, or has none.
                    val listitems = (items!![position] as Map<*, *>)["name"] as String?
                    if (listitems != null) {
                        (f.binding.firstView as AppCompatTextView).setText(listitems)
                    }
                    val listitems2 = (items!![position] as Map<*, *>)["img"] as String?
                    if (listitems2 != null) {
                        val iconName = listitems2
                        if (iconName.startsWith("ic_", false)) {
                            val preferences = Constants.themes
                            val cachePref = context.getSharedPreferences("LoginPref", 0)
                            val modePrefEditor = cachePref.edit()
                            if (cachePref.getBoolean("nightmode", false)) {
                                // Local drawables get a placeholder but no error drawable, plus
                                // centerCrop and dontAnimate. The URL branch below uses only a
                                // placeholder.
                                Glide.with(context).load(context.resources.getIdentifier(iconName, "drawable", context.packageName)).placeholder(R.drawable.border2).centerCrop().dontAnimate().into(f.binding.iconView as AppCompatImageView)
                            } else {
                                Glide.with(context).load(context.resources.getIdentifier(iconName, "drawable", context.packageName)).placeholder(R.drawable.border1).centerCrop().dontAnimate().into(f.binding.iconView as AppCompatImageView)
                            }
                        } else {
                            val preferences = Constants.themes
                            val cachePref = context.getSharedPreferences("LoginPref", 0)
                            val modePrefEditor = cachePref.edit()
                            if (cachePref.getBoolean("nightmode", false)) {
                                Glide.with(context).load(iconName).placeholder(R.drawable.border2).into(f.binding.iconView as AppCompatImageView)
                            } else {
                                Glide.with(context).load(iconName).placeholder(R.drawable.border1).into(f.binding.iconView as AppCompatImageView)
                            }
                        }
                    }
                    (f.binding.secondView as RelativeLayout).setOnClickListener(ClickDispatcher(this, position, 4))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5, 7, 10, 12, 13, 14, in 16..28 -> Unit // bound by that mode's piece (AnalyticsAdapter.piece())
            6 -> {
                val componentHolder = holder as ServiceComponentHolder
                val oneText: TextView = componentHolder.component.textView
                // There is no try block here, so an element that is not a QuizMeta ends the bind
                // with ClassCastException.
                oneText.setText((items!![position] as QuizMeta).nText)
                val nVal = (items!![position] as QuizMeta).nVal
                componentHolder.component.valueView.setText(nVal)
            }
            8 -> {
                val chipHoder = holder as ChipRowHolder
                chipHoder.binding.label.setText((items!![position] as FooterItems).text)
                val iconurl = (items!![position] as FooterItems).iconurl
                if (iconurl != null) {
                    val preferences = Constants.themes
                    // Night mode is read through EnumMappers.getPrefBoolean, using the same file
                    // name, mode, key and default that other branches pass straight to
                    // getSharedPreferences.
                    val nightMode = EnumMappers.getPrefBoolean(context, "LoginPref", 0, "nightmode", false)
                    val iconview = chipHoder.binding.icon
                    if (nightMode) {
                        // Night mode uses fill1 and day mode uses fill, as both placeholder and
                        // error drawable. A name with the "ic_" prefix is resolved as a local
                        // drawable; anything else goes to Glide unchanged. A null iconurl leaves
                        // the icon as it was.
                        if (iconurl.startsWith("ic_", false)) {
                            Glide.with(context).load(context.resources.getIdentifier(iconurl, "drawable", context.packageName)).placeholder(R.drawable.fill1).error(R.drawable.fill1).into(iconview)
                        } else {
                            Glide.with(context).load(iconurl).placeholder(R.drawable.fill1).error(R.drawable.fill1).into(iconview)
                        }
                    } else if (iconurl.startsWith("ic_", false)) {
                        Glide.with(context).load(context.resources.getIdentifier(iconurl, "drawable", context.packageName)).placeholder(R.drawable.fill).error(R.drawable.fill).into(iconview)
                    } else {
                        Glide.with(context).load(iconurl).placeholder(R.drawable.fill).error(R.drawable.fill).into(iconview)
                    }
                }
            }
            9 -> {
                // Same binding as mode 8, on the chip row of the second layout that type 9 creates.
                val chipHoder = holder as ChipRowHolder
                chipHoder.binding.label.setText((items!![position] as FooterItems).text)
                val iconurl = (items!![position] as FooterItems).iconurl
                if (iconurl != null) {
                    val preferences = Constants.themes
                    val nightMode = EnumMappers.getPrefBoolean(context, "LoginPref", 0, "nightmode", false)
                    val iconview = chipHoder.binding.icon
                    if (nightMode) {
                        if (iconurl.startsWith("ic_", false)) {
                            Glide.with(context).load(context.resources.getIdentifier(iconurl, "drawable", context.packageName)).placeholder(R.drawable.fill1).error(R.drawable.fill1).into(iconview)
                        } else {
                            Glide.with(context).load(iconurl).placeholder(R.drawable.fill1).error(R.drawable.fill1).into(iconview)
                        }
                    } else if (iconurl.startsWith("ic_", false)) {
                        Glide.with(context).load(context.resources.getIdentifier(iconurl, "drawable", context.packageName)).placeholder(R.drawable.fill).error(R.drawable.fill).into(iconview)
                    } else {
                        Glide.with(context).load(iconurl).placeholder(R.drawable.fill).error(R.drawable.fill).into(iconview)
                    }
                }
            }
            // Follows the same steps as mode 8, but on an ImageViewHolder, reading desc and icon
            // from IglOverviewQualifierModel.
            11 -> {
                val chipHoder = holder as ImageViewHolder
                chipHoder.item.label.setText((items!![position] as IglOverviewQualifierModel).desc)
                val iconurl = (items!![position] as IglOverviewQualifierModel).icon
                if (iconurl != null) {
                    val preferences = Constants.themes
                    val nightMode = EnumMappers.getPrefBoolean(context, "LoginPref", 0, "nightmode", false)
                    val iconview = chipHoder.item.icon
                    if (nightMode) {
                        if (iconurl.startsWith("ic_", false)) {
                            Glide.with(context).load(context.resources.getIdentifier(iconurl, "drawable", context.packageName)).placeholder(R.drawable.fill1).error(R.drawable.fill1).into(iconview)
                        } else {
                            Glide.with(context).load(iconurl).placeholder(R.drawable.fill1).error(R.drawable.fill1).into(iconview)
                        }
                    } else if (iconurl.startsWith("ic_", false)) {
                        Glide.with(context).load(context.resources.getIdentifier(iconurl, "drawable", context.packageName)).placeholder(R.drawable.fill).error(R.drawable.fill).into(iconview)
                    } else {
                        Glide.with(context).load(iconurl).placeholder(R.drawable.fill).error(R.drawable.fill).into(iconview)
                    }
                }
            }
            // Only a RetryHolder is bound here. Any other holder is skipped without error instead
            // of failing a cast.
            15 -> {
                if (holder is RetryHolder) {
                    try {
                        val preferences = Constants.themes
                        val cachePref = context.getSharedPreferences("LoginPref", 0)
                        val modePrefEditor = cachePref.edit()
                        // The button text is blue_bold by day and orange at night.
                        if (!cachePref.getBoolean("nightmode", false)) (holder.binding.button as Button).setTextColor(context.resources.getColor(R.color.blue_bold)) else (holder.binding.button as Button).setTextColor(context.resources.getColor(R.color.orange))
                        (holder.binding.button as Button).setText((items!![position] as Actionitem).actiontext)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    (holder.binding.button as Button).setOnClickListener(ClickDispatcher(this, position, 18))
                }
            }
            else -> {
                // Covers every mode not listed above, including negative values. Each element is
                // read as a nullable TorteRaContentItemModel.
                val panelHolder = holder as PanelRowHolder
                val list = items
                val itemBinding = panelHolder.item
                try {
                    if (list != null) {
                        // A null model skips icon loading, and the title and subtitle below are
                        // then set to null, which clears them.
                        val model = list[position] as TorteRaContentItemModel?
                        if (model != null) {
                            val listitems10 = model.icon
                            if (listitems10 != null) {
                                // An "ic_" name loads a local drawable with a placeholder only. A
                                // URL also gets the same drawable on error. Both use centerCrop
                                // and dontAnimate.
                                if (listitems10.startsWith("ic_", false)) {
                                    val preferences = Constants.themes
                                    val cachePref = context.getSharedPreferences("LoginPref", 0)
                                    val modePrefEditor = cachePref.edit()
                                    if (cachePref.getBoolean("nightmode", false)) {
                                        Glide.with(context).load(context.resources.getIdentifier(listitems10, "drawable", context.packageName)).placeholder(R.drawable.fill1).centerCrop().dontAnimate().into(itemBinding.icon)
                                    } else {
                                        Glide.with(context).load(context.resources.getIdentifier(listitems10, "drawable", context.packageName)).placeholder(R.drawable.fill).centerCrop().dontAnimate().into(itemBinding.icon)
                                    }
                                } else {
                                    val preferences = Constants.themes
                                    val cachePref = context.getSharedPreferences("LoginPref", 0)
                                    val modePrefEditor = cachePref.edit()
                                    if (cachePref.getBoolean("nightmode", false)) {
                                        Glide.with(context).load(listitems10).placeholder(R.drawable.fill1).error(R.drawable.fill1).centerCrop().dontAnimate().into(itemBinding.icon)
                                    } else {
                                        Glide.with(context).load(listitems10).placeholder(R.drawable.fill).error(R.drawable.fill).centerCrop().dontAnimate().into(itemBinding.icon)
                                    }
                                }
                            }
                        }
                    }
                    // The list and model are read again here, so the texts are set even when the
                    // model has no icon.
                    val listitems11 = (list?.get(position) as TorteRaContentItemModel?)?.title
                    itemBinding.titleText.setText(listitems11)
                    itemBinding.subtitleText.setText(if (list == null) null else (list[position] as TorteRaContentItemModel?)?.subtitle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Per-row types come only from modes 14 and 26. Every other mode returns RecyclerView's
     * default type 0 for every row. The returned value reaches onCreateViewHolder, which passes it
     * on to AnalyticsHoldersAdapter.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            14 -> {
                // Menu types 2, 3 and 4 map to themselves. Menu type -1 maps to 1 when menu_name
                // is not the empty string, and any other case maps to 0. For example, type -1 with
                // name "" gives 0, and type 7 gives 0.
                val menuType = (items!![position] as MenuItemModel).menu_type
                when (menuType) {
                    2 -> 2
                    3 -> 3
                    4 -> 4
                    else -> if (menuType == -1 && !(items!![position] as MenuItemModel).menu_name.equals("")) 1 else 0
                }
            }
            // Maps the element's type string to a row type. Unknown strings, and a null type, fall
            // to -1; for example "banner" gives -1, "staticbanner" gives 0 and "faq" gives 9.
            // Matching is exact and case-sensitive.
            26 -> when ((items!![position] as TorteRaHomeListModel).type) {
                "quotes" -> 6
                "videocarousel" -> 7
                "ctabanner1" -> 3
                "ctabanner2" -> 4
                "faq" -> 9
                "why" -> 5
                "carousel" -> 2
                "largelist" -> 1
                "staticbannersmall" -> 8
                "bannerspoken" -> 10
                "staticbanner" -> 0
                else -> -1
            }
            else -> super.getItemViewType(position)
        }
    }

}

/*
 * Binds rows of analytics list types 19 to 25: each binder casts the element at the row's position
 * to the model its type expects and fills the holder that AnalyticsHoldersAdapter made for the
 * same type. Any other type is handed to a new AnalyticsModesAdapter on every bind. Image binders
 * choose a shadow1 or shadow3 placeholder from the nightmode flag of the LoginPref preferences,
 * and gauge and summary rows look up names starting with ic_ as bundled drawables. Row taps go
 * through three replaceable function properties, two called with the bound position and one with
 * the holder. All binders but bindSummary catch exceptions raised inside their try blocks and
 * print them, so a bad element leaves a partly filled row.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.content.SharedPreferences
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.viewholders.CardViewHolder as AnalyticsViewHolder
import app.analytics.viewholders.BannerViewHolder as GaugeViewHolder
import app.analytics.viewholders.TextViewHolder as LegendViewHolder
import app.analytics.viewholders.NotificationViewHolder as SummaryViewHolder
import androidx.recyclerview.widget.RecyclerView.Adapter as RecyclerAdapterBase
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.skill.LabelRowHolder as TorteRaTextViewHolder
import app.skill.CardRowHolder as SubtitleAndTitleHolder
import app.skill.CardRowHolder2 as SubtitleAndTitleWithIconHolder
import androidx.core.content.ContextCompat as ColorResolver
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.AnalyticsSummaryItem
import `in`.quaralix.prep.data.dto.analytics.GuageItemModel
import `in`.quaralix.prep.data.dto.analytics.IndicatorData
import `in`.quaralix.prep.data.dto.analytics.Legends
import `in`.quaralix.prep.data.dto.tortera.TorteRaContentItemModel
import `in`.quaralix.prep.data.remote.EnumMappers
import android.text.Html as HtmlCompatHelper

/**
 * The elements of list must match from: IndicatorData for 19, GuageItemModel for 20, Legends for
 * 21, AnalyticsSummaryItem for 22, TorteRaContentItemModel for 23 and 25, and a list of at least
 * two strings for 24.
 */
class AnalyticsItemsAdapter<T>(
    val context: Context,
    var list: List<T>,
    val from: Int,
    type: Int
) : RecyclerAdapterBase<ViewHolder>() {

    // A piece of AnalyticsAdapter: the holders come from AnalyticsHoldersAdapter for the same type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnalyticsHoldersAdapter(from, context, list).onCreateViewHolder(parent, viewType)
    /**
     * The binder is chosen by from, never by the holder's viewType, and the else branch builds a
     * new AnalyticsModesAdapter for every bind from the same from and list.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = when (from) {
        19 -> bindIndicator(holder, position)
        20 -> bindGauge(holder, position)
        21 -> bindLegend(holder, position)
        22 -> bindSummary(holder, position)
        23 -> bindTorteRa(holder, position)
        24 -> bindTwoLine(holder, position)
        25 -> bindIconItem(holder, position)
        // other types are bound as the merged adapter bound them, by AnalyticsModesAdapter's mode
        else -> AnalyticsModesAdapter(from, context, list).onBindViewHolder(holder, position)
    }
    /**
     * list is read at call time, so assigning a new list changes the count, but rows are not
     * rebound until the owner notifies the RecyclerView.
     */
    override fun getItemCount() = list.size

    /** Row taps, set by the adapter or screen that shows the list (AnalyticsAdapter opens an FAQ row, type 24); by default a tap does nothing, but a TorteRa item (type 25) routes its action. */
    var mOnSkillItemClick: (Int) -> Unit = {}
    /**
     * Called with the holder rather than a position, so the handler can act on that row's views.
     */
    var mOnSubtitleAndTitleClick: (ViewHolder) -> Unit = {}
    /**
     * The default handler uses the position captured at bind time, so list must still hold the
     * same element when the row is tapped. If the action is non-null, Gson turns it into JSON
     * text, which org.json parses into a JSONObject for NotificationRouter; a null action does
     * nothing.
     */
    var mOnSubtitleAndTitleWithIconClick: (Int) -> Unit = { position ->
        (list[position] as TorteRaContentItemModel).action?.let {
            app.notifications.NotificationRouter().routeNotification(context, org.json.JSONObject(com.google.gson.Gson().toJson(it)))
        }
    }

    private fun bindIndicator(holder: ViewHolder, position: Int) {
        // This cast is outside the try, so a holder of another class throws ClassCastException out
        // of onBindViewHolder, while the gauge, legend and summary binders skip such a holder
        // silently.
        holder as AnalyticsViewHolder
        // Each field re-reads list[position] with its own cast. indicatorColor goes to
        // ContextCompat.getColor as a colour resource id, and an unknown id throws
        // Resources.NotFoundException, which is caught after the title and value are already set.
        try {
            (holder.binding.title as AppCompatTextView).text = (list[position] as IndicatorData).indicatorName
            (holder.binding.textView as AppCompatTextView).text = (list[position] as IndicatorData).indicatorValue.toString()
            (holder.binding.colorImage as View).setBackgroundColor(
                ColorResolver.getColor(
                    context,
                    (list[position] as IndicatorData).indicatorColor
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindGauge(holder: ViewHolder, position: Int) {
        if (holder is GaugeViewHolder) {
            // The title gets " : " appended, so a title of Speed shows as "Speed : " before the
            // value, which is shown as given.
            try {
                (holder.binding.title as AppCompatTextView).text = (list[position] as GuageItemModel).title + " : "

                (holder.binding.score as AppCompatTextView).text = (list[position] as GuageItemModel).value
                // A null icon is taken as an empty string, which fails to load and shows the
                // error image in place of the recycled holder's previous one.
                val image: String = (list[position] as GuageItemModel).icon ?: ""
                // An "ic_" prefix names a bundled drawable, anything else is loaded as a URL
                val startsWithIc = image.startsWith("ic_", false)
                // The flag is read fresh on each bind, so a night mode change shows in a row only
                // when that row is bound again.
                val prefs: SharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                prefs.edit()

                // The drawable branch sets only a placeholder, while the URL branch also uses that
                // image on error. For example, ic_star is resolved by getIdentifier among this
                // package's drawables.
                if (startsWithIc) {
                    if(!prefs.getBoolean("nightmode",false)){
                        Glide.with(context)
                            .load(context.resources.getIdentifier(image, "drawable", context.packageName)).placeholder(
                                R.drawable.shadow1)
                            .centerCrop()
                            .into(holder.binding.backgroundImage as ImageView)
                    }else{
                        Glide.with(context)
                            .load(context.resources.getIdentifier(image, "drawable", context.packageName)).placeholder(
                                R.drawable.shadow3)
                            .centerCrop()
                            .into(holder.binding.backgroundImage as ImageView)
                    }


                } else {
                    if(!prefs.getBoolean("nightmode",false)){
                        Glide.with(context)
                            .load(image)
                            .placeholder(R.drawable.shadow1)
                            .error(R.drawable.shadow1)
                            .centerCrop()
                            .into(holder.binding.backgroundImage as ImageView)
                    }else{
                        Glide.with(context)
                            .load(image)
                            .placeholder(R.drawable.shadow3)
                            .error(R.drawable.shadow3)
                            .centerCrop()
                            .into(holder.binding.backgroundImage as ImageView)
                    }

                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Legends elements only; a holder of another class is left untouched.
     */
    private fun bindLegend(holder: ViewHolder, position: Int) {
        if (holder is LegendViewHolder) {
            try {
                // Color.parseColor throws IllegalArgumentException for a null or malformed colour
                // string; the catch logs it, the name is already set and the colour stays cleared.
                holder.binding.name.text = (list[position] as Legends).name
                holder.binding.colorImage.setBackgroundColor(Color.TRANSPARENT)
                holder.binding.colorImage.setBackgroundColor(Color.parseColor((list[position] as Legends).color))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
    /**
     * There is no try block here, so a wrong element class or a null icon ends onBindViewHolder
     * with an exception.
     */
    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    private fun bindSummary(holder: ViewHolder, position: Int) {
        if (holder is SummaryViewHolder) {

            // A null or empty title2 shows title1 alone as plain text; otherwise the two are
            // joined as "title1/ title2" in HTML, each part in its own font colour, with the
            // colour pair chosen by night mode.
            if ((list[position] as AnalyticsSummaryItem).title2==null||(list[position] as AnalyticsSummaryItem).title2!!.length<=0) {

                (holder.binding.P as TextView).text = (list[position] as AnalyticsSummaryItem).title1

            } else {

                // This read passes the same preference file name and key that the other binders
                // read directly.
                val isNightmode = EnumMappers.getPrefBoolean(context, "LoginPref", Context.MODE_PRIVATE, "nightmode", false)

                // title1 and title2 go into the markup unescaped, so any tags or entities in them
                // are interpreted by fromHtml.
                val summaryText: String
                if(!isNightmode){
                    summaryText = "<font color=#000000>" + (list[position] as AnalyticsSummaryItem).title1 + "/</font> <font color=#454545>" + (list[position] as AnalyticsSummaryItem).title2 + "</font>"

                }else{
                    summaryText = "<font color=#ffffff>" + (list[position] as AnalyticsSummaryItem).title1 + "/</font> <font color=#f5f5f5>" + (list[position] as AnalyticsSummaryItem).title2 + "</font>"
                }

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    (holder.binding.P as TextView).text = HtmlCompatHelper.fromHtml(summaryText)
                } else {
                    (holder.binding.P as TextView).text = Html.fromHtml(summaryText)
                }
            }

            (holder.binding.Q as TextView).text = (list[position] as AnalyticsSummaryItem).subtitle
            // A summary item without an icon throws NullPointerException here, and nothing in this
            // binder catches it.
            val image: String = (list[position] as AnalyticsSummaryItem).icon!!

            val startsWithIc = image.startsWith("ic_", false)

            // The naming rule is the same as in bindGauge: ic_ names resolve to this package's
            // drawables, and anything else loads as a URL with the night-mode shadow set as both
            // placeholder and error image.
            if (startsWithIc)
            {
                if(!EnumMappers.getPrefBoolean(context, "LoginPref", Context.MODE_PRIVATE, "nightmode",false)){
                    Glide.with(context)
                        .load(context.resources.getIdentifier(image, "drawable", context.packageName)).placeholder(
                            R.drawable.shadow1)
                        .centerCrop()
                        .into(holder.binding.O as ImageView)

                }else{
                    Glide.with(context)
                        .load(context.resources.getIdentifier(image, "drawable", context.packageName)).placeholder(
                            R.drawable.shadow3)
                        .centerCrop()
                        .into(holder.binding.O as ImageView)

                }
            }
            else
            {
                if(!EnumMappers.getPrefBoolean(context, "LoginPref", Context.MODE_PRIVATE, "nightmode",false)){
                    Glide.with(context).load(image)
                        .placeholder(R.drawable.shadow1)
                        .error(R.drawable.shadow1)
                        .centerCrop()
                        .into(holder.binding.O as ImageView)
                }else{
                    Glide.with(context).load(image)
                        .placeholder(R.drawable.shadow3)
                        .error(R.drawable.shadow3)
                        .centerCrop()
                        .into(holder.binding.O as ImageView)
                }
            }
        }
    }
    private fun bindTorteRa(holder: ViewHolder, position: Int) {
        // This hard cast is outside the try, so a holder of another class throws instead of being
        // skipped.
        holder as TorteRaTextViewHolder

        try {
            // Items are read through List<*> so the generic T can be cast to
            // TorteRaContentItemModel; a wrong element type throws ClassCastException, which
            // the catch below swallows.
            val image:String?= (list as? List<*>)?.get(position)?.let { (it as TorteRaContentItemModel).img }
            val prefs: SharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            prefs.edit()
            // img is passed to Glide as is, with no ic_ lookup; only the placeholder depends on
            // night mode.
            if(!prefs.getBoolean("nightmode",false)){
                Glide.with(context).load(image)
                    .placeholder(R.drawable.shadow1).into(holder.binding.icon)

            }else{
                Glide.with(context).load(image)
                    .placeholder(R.drawable.shadow3).into(holder.binding.icon)
            }


            // A null element makes the image, title and subtitle null, so both text views are left
            // empty.
            val title:String?= (list as? List<*>)?.get(position)?.let { (it as TorteRaContentItemModel).title }

            holder.binding.labelText.text = title

            val title2:String?= (list as? List<*>)?.get(position)?.let { (it as TorteRaContentItemModel).subtitle }
            holder.binding.subtitleText.text = title2


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // The listener is set outside the try, so even a row whose fields failed to bind reports
        // its bound position to mOnSkillItemClick, whose default does nothing.
        holder.binding.container.setOnClickListener(View.OnClickListener { mOnSkillItemClick(position) })
    }
    private fun bindTwoLine(holder: ViewHolder, position: Int) {
        // The element must be a list of strings with the subtitle at index 0 and the title at
        // index 1. For example, ["A", "B"] shows A as subtitle and B as title.
        holder as SubtitleAndTitleHolder

        try {
            // This cast to List<String> is unchecked; a null element leaves both texts as they
            // were, and a list shorter than two entries throws IndexOutOfBoundsException, which is
            // caught after the subtitle is set.
            val item:List<String>? = (list as? List<*>)?.get(position) as List<String>?
            item?.let {
                holder.binding.subtitle.text = it[0].toString()
                holder.binding.title.text = it[1].toString()
            }
            // The subtitle colour follows whatever visibility the title already has, dark1 when
            // visible and color_filter otherwise, so a tap that changes the title's visibility
            // recolours the subtitle only on the next bind.
            if((holder.binding.title.visibility==View.VISIBLE)) {
                holder.binding.subtitle.setTextColor(context.resources.getColor(R.color.dark1))
            } else {
                holder.binding.subtitle.setTextColor(context.resources.getColor(R.color.color_filter))
            }

            // The listener passes the holder itself, so the tap handler acts on this row's current
            // views.
            holder.binding.clickArea.setOnClickListener(View.OnClickListener {  mOnSubtitleAndTitleClick(holder)  })

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    private fun bindIconItem(holder: ViewHolder, position: Int) {
        // The hard cast sits outside the try, as in bindTorteRa.
        holder as SubtitleAndTitleWithIconHolder
        try {
            val iconUrl:String?= (list as? List<*>)?.get(position)?.let { (it as TorteRaContentItemModel).icon }
            val prefs: SharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            prefs.edit()
            val isNightmode: Boolean = prefs.getBoolean("nightmode", false)

            // The icon string is given to Glide as is, with no ic_ lookup, and the placeholder
            // follows the night mode flag read once above.
            if(!isNightmode){
                Glide.with(context).load(iconUrl)
                    .placeholder(R.drawable.shadow1).into(holder.binding.image)
            }else{
                Glide.with(context).load(iconUrl)
                    .placeholder(R.drawable.shadow3).into(holder.binding.image)
            }




            val title:String?= (list as? List<*>)?.get(position)?.let { (it as TorteRaContentItemModel).title }
            holder.binding.title.text = title

            val subtitle:String?= (list as? List<*>)?.get(position)?.let { (it as TorteRaContentItemModel).subtitle }
            holder.binding.subtitle.text = subtitle

            // The listener is set inside the try, so a failed read above leaves any listener from
            // the holder's earlier bind in place. The default handler then routes the item's
            // action for this position.
            holder.binding.clickArea.setOnClickListener(View.OnClickListener {  mOnSubtitleAndTitleWithIconClick(position)  })

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}

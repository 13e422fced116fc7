/*
 * Feeds a RecyclerView with one of two card kinds, fixed by the viewType given at construction.
 * With 0, each row is a label card that pairs a fixed title and icon with a number from items.
 * With any other value, each row is a card built from a list of fields. The constructor fills
 * titles and iconResIds differently per mode: only viewType 1 turns them into color strings.
 * Callers assign items and then call refresh(). Holder creation, binding and counting all branch
 * on the stored viewType.
 */
package ui.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.EmptyViewHolder
import app.course.card.CardLabelViewHolder
import app.layout.InflatedLinearBinding
import app.binding.InsightCardBinding
import app.tasks.ItemBinding
import app.tasks.RecentlyOpenedCardViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.remote.EnumMappers

class HomeCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val context: Context
    /**
     * With viewType 0, each entry is a Number. Otherwise each entry is a List: index 0 holds the
     * name as HTML, 3 the info text, 4 an image key or URL, and 7 (optional) a color starting with
     * #. It starts null for viewType 1.
     */
    var items: List<Any?>?
    val viewType: Int
    /**
     * With viewType 1, the three colors that getCardColor returns for known keys. Otherwise, the
     * two label titles, indexed by row position.
     */
    val titles: List<String>
    /**
     * With viewType 1, four colors, where index 3 is the fallback card color. Otherwise, drawable
     * IDs for the two label rows, read as Number.
     */
    val iconResIds: List<Any>


    /**
     * Six named keys map in pairs to titles[0..2], and ic_featured_test_full_free goes straight to
     * the fallback. Any other key uses the row's index 7 when it starts with #, else the fallback.
     * For example, ic_featured_test_english gives #ecfae6, and an unknown key on a row without
     * index 7 gives #ebecfc. Only meaningful for viewType 1.
     */
    fun getCardColor(position:Int,key:String):String{

        if(key.equals("ic_featured_lessons_finance") || key.equals("ic_featured_test_ssc")){
            return titles.get(0)
        }else if(key.equals("ic_featured_lessons_esi") || key.equals("ic_featured_test_high_level")){
            return titles.get(1)
        }else if(key.equals("ic_featured_lessons_security") || key.equals("ic_featured_test_english")){
            // light green
            return titles.get(2)
        }else if(key.equals("ic_featured_test_full_free")){
            return iconResIds.get(3) as String
        }else{

            // Any failure here falls through to the fallback color. This includes null items (the
            // !! then throws), a row that is not a List, or a position out of range.
            try {
                // a custom card color may be given at index 7
                if((items?.get(position) as List<*>?)?.size!! > 7
                    && (items?.get(position) as List<*>?)?.get(7)?.toString()?.startsWith("#") == true){
                    return (items?.get(position) as List<*>?)?.get(7)?.toString()!!
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            return iconResIds.get(3) as String

        }
    }

    constructor(context: Context, viewType: Int){
        this.context =  context
        this.viewType = viewType

        when(viewType){
             1 ->{
                 items = null
                 // Keep 'titles' as reference for different colors list
                 titles = arrayOf("#fff7e8","#fae3ec","#ecfae6").toList()
                 // Keep 'iconResIds' as reference for card colors
                 iconResIds = arrayOf("#fff7e8","#fae3ec","#ecfae6","#ebecfc").toList()
            }

            else -> {
                items = ArrayList()
                titles = listOf("Accuracy","Suggested Time Per Question")
                iconResIds = listOf(R.drawable.ic_light_recently_test_accuracy,R.drawable.ic_light_recently_test_time)
            }
        }
    }


    /**
     * The viewType parameter is ignored in favour of the adapter's own. For 0, if inflating the
     * label card throws, an empty layout holder is returned, which onBindViewHolder skips.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(this.viewType){
            0 ->{
                try {
                    val binding = InsightCardBinding.inflate(LayoutInflater.from(context))

                    return CardLabelViewHolder(binding)
                } catch (e:Exception){

                    val binding = InflatedLinearBinding.inflate(LayoutInflater.from(context))
                    return EmptyViewHolder(binding.root as LinearLayout)
                }
            }
            else ->{
                // Each required child is looked up in turn, and missingId is set before every
                // lookup, so the exception below names the first absent child. Only when all five
                // exist is the card holder returned.
                val view: View = LayoutInflater.from(context).inflate(2131558979, null, false)
                var missingId = 2131362903
                val imgIcon = ViewBindings.findChildViewById<View>(view, 2131362903) as AppCompatImageView?
                if (imgIcon != null) {
                    missingId = 2131362926
                    val img = ViewBindings.findChildViewById<View>(view, 2131362926) as AppCompatImageView?
                    if (img != null) {
                        missingId = 2131363588
                        if (ViewBindings.findChildViewById<View>(view, 2131363588) as RelativeLayout? != null) {
                            missingId = 2131364426
                            val textCardInfo = ViewBindings.findChildViewById<View>(view, 2131364426) as AppCompatTextView?
                            if (textCardInfo != null) {
                                missingId = 2131364427
                                val txtCourseName = ViewBindings.findChildViewById<View>(view, 2131364427) as AppCompatTextView?
                                if (txtCourseName != null) {
                                    val binding = ItemBinding(view as CardView, imgIcon, img, textCardInfo, txtCourseName, 22)
                                    return RecentlyOpenedCardViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType){
            0 ->{
                if(holder is CardLabelViewHolder){
                    try {             (holder.binding.textViewTitle as TextView).text = titles.get(position)
                        (holder.binding.imageViewIcon as ImageView).setImageResource((iconResIds.get(position) as Number).toInt())

                        (holder.binding.textViewValue as TextView).text = (items!!.get(position) as Number).toDouble().toString()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else ->{
                // The cast throws for any holder other than the one onCreateViewHolder builds for
                // this mode.
                val viewHolder = holder as RecentlyOpenedCardViewHolder

                val globClass: App = context.getApplicationContext() as App
                val isHindi = "en".equals("hi", ignoreCase = false)
                if(isHindi){

                    if((items?.get(position) as List<*>?)?.get(1)!=null) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            (viewHolder.binding.txtCourseName as AppCompatTextView).setText(Html.fromHtml((items?.get(position) as List<*>?)?.get(1) as String))
                        } else {
                            (viewHolder.binding.txtCourseName as AppCompatTextView).setText(Html.fromHtml((items?.get(position) as List<*>?)?.get(1) as String))

                        }
                    }

                }else{

                    // The name is parsed as HTML, so tags are rendered. A null name leaves a
                    // recycled card's previous text in place.
                    if((items?.get(position) as List<*>?)?.get(0)!=null) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            (viewHolder.binding.txtCourseName as AppCompatTextView).setText(Html.fromHtml((items?.get(position) as List<*>?)?.get(0) as String))
                        } else {
                            (viewHolder.binding.txtCourseName as AppCompatTextView).setText(Html.fromHtml((items?.get(position) as List<*>?)?.get(0) as String))

                        }
                    }
                }


                if( EnumMappers.getPrefBoolean(context, "LoginPref", Context.MODE_PRIVATE, "nightmode",false)) {
                    (viewHolder.binding.textCardInfo as AppCompatTextView).setTextColor(Color.parseColor("#8e8e8e"))

                }else{
                    (viewHolder.binding.textCardInfo as AppCompatTextView).setTextColor(Color.parseColor("#8e8e8e"))

                }


                // Index 3 sets the info text, and then the exact names Word List and Tips & Tricks
                // override it with fixed counts. Rows need at least five entries, since indexes 3
                // and 4 are read without size checks.
                if((items?.get(position) as List<*>?)?.get(3)!=null)
                    (viewHolder.binding.textCardInfo as AppCompatTextView).setText((items?.get(position) as List<*>?)?.get(3) as String)

                  if((items?.get(position) as List<*>?)?.get(0)?.toString().equals("Word List")) {
                      (viewHolder.binding.textCardInfo as AppCompatTextView).setText("1351 Words")
                }else if((items?.get(position) as List<*>?)?.get(0)?.toString().equals("Tips & Tricks")) {
                    (viewHolder.binding.textCardInfo as AppCompatTextView).setText("55 Tips")
                }


                if((items?.get(position) as List<*>?)?.get(4)!=null){ //image urls from cards
                    val imageUrl = (items?.get(position) as List<*>?)?.get(4).toString()
                    // If the icon background is not a GradientDrawable, or the color cannot be
                    // parsed, the error is printed and the old color stays.
                    try {
                        val bgShape = (viewHolder.binding.imgIcon as AppCompatImageView).background as GradientDrawable
                        bgShape.setColor(Color.parseColor(getCardColor(position,imageUrl)))
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                    // Values starting with ic_ are resolved by name as drawables of this package.
                    // Anything else, such as a URL, is handed to Glide as is. The placeholder
                    // follows the nightmode flag in LoginPref.
                    if (imageUrl.startsWith("ic_")) {
                        if(EnumMappers.getPrefBoolean(context, "LoginPref", Context.MODE_PRIVATE, "nightmode",false)) {
                            val imgRes = context.resources.getIdentifier(imageUrl, "drawable", context.packageName)
                            Glide.with(context).load(imgRes).placeholder(R.drawable.bg_square_white_10_dark_rounded).into(viewHolder.binding.img as AppCompatImageView)
                        }else{
                            val imgRes = context.resources.getIdentifier(imageUrl, "drawable", context.packageName)
                            Glide.with(context).load(imgRes).placeholder(R.drawable.bg_square_white_10_rounded).into(viewHolder.binding.img as AppCompatImageView)
                        }

                    } else {
                        if(EnumMappers.getPrefBoolean(context, "LoginPref", Context.MODE_PRIVATE, "nightmode",false)) {
                            Glide.with(context).load(imageUrl).placeholder(R.drawable.bg_square_white_10_dark_rounded).into(viewHolder.binding.img as AppCompatImageView)
                        }else{
                            Glide.with(context).load(imageUrl).placeholder(R.drawable.bg_square_white_10_rounded).into(viewHolder.binding.img as AppCompatImageView)
                        }
                    }
                }

            }
        }
    }

    /** Redraws every row after items has been replaced. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Both branches give the size of items, or 0 when it is null, so viewType 1 shows nothing
     * until items is assigned.
     */
    override fun getItemCount(): Int {

        when(viewType){
            0 ->{
                return items?.size?:0
            }
            else ->{
                items?.let {
                   return if(it.size > 0) it.size else 0
                }
            }
        }

        return 0
    }
}

/*
 * Supplies ViewPager pages for a list of offer banners, one page per item. Each page is an
 * inflated layout whose two text views show the item's heading and message in white. The inflated
 * view is itself the page key: instantiateItem adds it to the container and returns it,
 * isViewFromObject matches by equality, and destroyItem casts the key back to a View to remove it.
 */
package app.offers

import androidx.viewpager.widget.PagerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.adapter.ClickDispatcher
import `in`.quaralix.prep.data.dto.home.OfferBannerItem

internal class OfferBannerAdapter(
    private val context: Context,
    private val offers: List<OfferBannerItem>
) : PagerAdapter() {

    /** The banners shown, read by the banner tap (ClickDispatcher kind 17). */
    val items: List<OfferBannerItem> get() = offers

    override fun getCount(): Int = if (offers.isNotEmpty()) offers.size else 0

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(2131559019, container, false)
        val offerHeading = layout.findViewById<AppCompatTextView>(2131364275)
        val offerMessage = layout.findViewById<AppCompatTextView>(2131364417)

        offerHeading.setTextColor(Color.parseColor("#ffffff"))
        offerMessage.setTextColor(Color.parseColor("#ffffff"))
        offerHeading.text = offers[position].heading
        offerMessage.text = offers[position].message

        container.addView(layout, 0)
        // Taps go to a ClickDispatcher built with this adapter, the page position and kind 17, so
        // the handler can look the banner up in items.
        layout.setOnClickListener(ClickDispatcher(this, position, 17))
        return layout
    }

    override fun saveState(): Parcelable? = null
}

/*
 * Supplies ViewPager pages, one per item, each a find_page_banner layout whose bannerImage shows
 * the item's image through Glide, center-cropped with rounded corners. The placeholder follows the
 * "nightmode" flag in the "LoginPref" preferences. The RelativeLayout root is both the view added
 * to the container and the key returned from instantiateItem, and destroyItem removes that same
 * object. Taps on the image go to a ClickDispatcher built from this adapter and the page position.
 */
package app.dashboard

import androidx.viewpager.widget.PagerAdapter
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.adapter.ClickDispatcher
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.zone.AddZoneModel

/**
 * UI : find_page_banner
 * Pager adapter that shows one banner image per page
 */
class ZoneBannerAdapter internal constructor(
    val context: Context,
    val items: List<HomeTabItemData>,
    zoneHeading: String,
    val fragmentName: String,
    zoneCallback: (AddZoneModel) -> Unit
) : PagerAdapter() {

    /**
     * Held for other code to use, since nothing in this class calls it.
     */
    val zoneCallback: (AddZoneModel) -> Unit = zoneCallback

    /**
     * One page per item: three items give three pages, and an empty list gives zero, the same as
     * items.size.
     */
    override fun getCount(): Int {
        return if (items.isNotEmpty())
            items.size
        else
            0
    }

    /**
     * Each page's key object is its root view, so a view belongs to a page only when it is that
     * same object returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            // The object is the root view returned by instantiateItem; if it is not a View, the
            // cast fails and the exception is only printed.
            container.removeView(`object` as View)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ResourceType", "SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.find_page_banner, null, false)
        val image = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.bannerImage)
        // This check and the RelativeLayout cast below sit outside the try, so a missing
        // bannerImage or a root of another type throws to the pager.
        if (image == null) {
            val name = rootView.resources.getResourceName(R.id.bannerImage)
            throw NullPointerException("Missing required view with ID: $name")
        }
        val relativeLayout = rootView as RelativeLayout
        try {

            val requestOptions = RequestOptions()
            val url = items[position].image

            // With a null image the page is still added and clickable, and the image keeps
            // whatever the layout gives it.
            if (url != null) {
                val preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                preferences.edit()
                if (preferences.getBoolean("nightmode", false)) {
                    Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.news_default_icon_dark)
                        .apply(requestOptions)
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(image)
                } else {
                    Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.news_default_icon)
                        .apply(requestOptions)
                        .transform(CenterCrop(), RoundedCorners(10))
                        .into(image)
                }
            }
            // An exception earlier in the try, such as a position past the end of items, skips
            // both adding the page and setting its click listener.
            container.addView(relativeLayout)

            image.setOnClickListener(
                ClickDispatcher(
                    this,
                    position,
                    21
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returned even when loading threw, so isViewFromObject can still match it against the container's view.
        return relativeLayout
    }

}

package banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.notifications.NotificationRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import org.json.JSONObject

/**
 * UI : home_banner_small
 * The home feed's "bannersmall" section: one short banner image per item of the tab, each routing
 * its action like the zone strips (a zone link in the zone fragment goes to [callback]).
 */
class BannerSmallAdapter(
    val context: Context,
    val model: HomeTabModel,
    val zoneHeading: String,
    val fragmentName: String,
    val callback: (Any?) -> Unit
) : RecyclerView.Adapter<BannerSmallAdapter.BannerHolder>() {

    class BannerHolder(val image: AppCompatImageView, root: View) : RecyclerView.ViewHolder(root)

    private val items: List<HomeTabItemData> get() = model.itemList ?: emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.home_banner_small, parent, false)
        return BannerHolder(root.findViewById(R.id.bannerImage), root)
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val item = items[position]
        val night = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getBoolean("nightmode", false)
        Glide.with(context)
            .load(item.image)
            .placeholder(if (night) R.drawable.news_default_icon_dark else R.drawable.news_default_icon)
            .transform(CenterCrop(), RoundedCorners(10))
            .into(holder.image)
        holder.image.setOnClickListener { onItemClick(item) }
    }

    private fun onItemClick(item: HomeTabItemData) {
        try {
            val action = item.homeItemAction ?: return
            val info = Gson().toJson(action)
            val body = JSONObject(info)
            if (fragmentName.equals("zoneFragment", false) && info.contains("zone_url")) {
                callback.invoke(AddZoneModel(body.getString("zone_url"), body.getString("zone")))
            } else {
                body.put("fragmentname", fragmentName)
                NotificationRouter().routeNotification(context, body)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

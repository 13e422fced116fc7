package adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.referral.ReferralActivity

/**
 * Share targets of the referral screen. Each row of the server's share list is
 * [name, icon url, package]; a tap sends the referral code text to that app (or to the share sheet when
 * no package is given).
 */
class ReferralShareAdapter(
    val activity: ReferralActivity,
    val host: ReferralActivity,
    val shareList: List<List<String>>?
) : RecyclerView.Adapter<ReferralShareAdapter.ShareHolder>() {

    class ShareHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.referral_share_icon)
        val name: TextView = view.findViewById(R.id.referral_share_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareHolder =
        ShareHolder(LayoutInflater.from(activity).inflate(R.layout.referral_share_item, parent, false))

    override fun onBindViewHolder(holder: ShareHolder, position: Int) {
        val row = shareList?.getOrNull(position) ?: return
        holder.name.text = row.getOrNull(0) ?: ""
        val icon = row.getOrNull(1)
        if (!icon.isNullOrBlank()) Glide.with(activity).load(icon).into(holder.icon)
        holder.itemView.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, host.copyText ?: "")
            val pkg = row.getOrNull(2)
            try {
                if (!pkg.isNullOrBlank()) {
                    activity.startActivity(send.setPackage(pkg))
                } else {
                    activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_using)))
                }
            } catch (e: Exception) {
                activity.startActivity(Intent.createChooser(send.setPackage(null), activity.getString(R.string.share_using)))
            }
        }
    }

    override fun getItemCount(): Int = shareList?.size ?: 0
}

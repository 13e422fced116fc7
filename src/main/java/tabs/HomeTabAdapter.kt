package tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity

/**
 * Home's bottom tab bar: one cell per tab name, with the first icon of the pair when selected and
 * the second otherwise. An icon is a bundled drawable name or an image URL from the server.
 */
class HomeTabAdapter(val activity: HomeActivity, val tabIcons: LinkedHashMap<String, List<String>>) :
    RecyclerView.Adapter<HomeTabAdapter.TabHolder>() {

    var selectedPosition = 0

    class TabHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.home_tab_icon)
        val label: TextView = view.findViewById(R.id.home_tab_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder =
        TabHolder(LayoutInflater.from(activity).inflate(R.layout.home_tab_item, parent, false))

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val name = tabIcons.keys.elementAt(position)
        val icons = tabIcons[name] ?: emptyList()
        val selected = position == selectedPosition
        val icon = icons.getOrNull(if (selected) 0 else 1) ?: icons.firstOrNull()
        holder.label.text = name
        holder.label.setTextColor(activity.resources.getColor(if (selected) R.color.ah_brand_blue else R.color.ah_tab_grey))
        if (icon != null && (icon.startsWith("http://") || icon.startsWith("https://"))) {
            Glide.with(activity).load(icon).into(holder.icon)
        } else if (icon != null) {
            val res = activity.resources.getIdentifier(icon, "drawable", activity.packageName)
            if (res != 0) holder.icon.setImageResource(res) else holder.icon.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int = tabIcons.size
}

package drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.MenuItemModel
import `in`.quaralix.prep.ui.component.home.HomeActivity

/**
 * Drawer rows: type 3 is the header row, type 2 the night-mode row (shows the current state),
 * every other row an icon and a title. Taps are handled by the drawer's item touch listener.
 */
class MenuAdapter(val activity: HomeActivity, val items: List<MenuItemModel>, val kind: Int) :
    RecyclerView.Adapter<MenuAdapter.MenuHolder>() {

    class MenuHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.menu_item_icon)
        val title: TextView = view.findViewById(R.id.menu_item_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder =
        MenuHolder(LayoutInflater.from(activity).inflate(R.layout.home_menu_item, parent, false))

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        val item = items[position]
        if (item.menu_type == 3) {
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            return
        }
        holder.itemView.visibility = View.VISIBLE
        holder.itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var title = item.menu_name
        if (item.menu_type == 2) {
            val night = activity.getSharedPreferences("LoginPref", 0).getBoolean("nightmode", false)
            title = title + if (night) ": On" else ": Off"
        }
        holder.title.text = title
        val res = activity.resources.getIdentifier(item.menu_icon, "drawable", activity.packageName)
        holder.icon.setImageResource(if (res != 0) res else R.drawable.ic_nav_test)
    }

    override fun getItemCount(): Int = items.size
}

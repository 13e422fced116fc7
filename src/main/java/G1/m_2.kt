// Access class: a row of media3's control-view settings menu (private there); x is its menu, d()
// the row's position (app.currentaffairs.ClickHandler kind 6).
package G1

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class m_2(itemView: View, @JvmField val x: SettingsPanel) : RecyclerView.ViewHolder(itemView) {
    fun d(): Int = bindingAdapterPosition
}

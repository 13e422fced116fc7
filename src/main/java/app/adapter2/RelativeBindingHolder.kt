package app.adapter2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.ComponentHolder

/**
 * Holder of the today tab. The merged binding keeps the tab in secondary and its two texts in
 * tertiary (month) and quaternary (day); binding names them as the adapter reads them.
 */
class RelativeBindingHolder(holder: ComponentHolder) : RecyclerView.ViewHolder(holder.root) {

    class TodayTab(val tab: Any?, val tvDate: Any?, val tvMonth: Any?)

    val binding = TodayTab(holder.secondary, holder.quaternary, holder.tertiary)
}

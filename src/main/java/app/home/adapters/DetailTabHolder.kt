package app.home.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R

/**
 * Holder of HomeListAdapter's detail tab row (row_fragment_content_detail): the label and the
 * marker shown under the selected tab.
 */
class DetailTabHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val infoView: TextView = view.findViewById(R.id.indicator_text)
    @JvmField val viewFor: View = view.findViewById(R.id.indicator_view)
}

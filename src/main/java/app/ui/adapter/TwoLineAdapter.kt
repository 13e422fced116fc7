/*
 * Adapter for rows built from string lists. A row whose second string is non-empty shows a number
 * and a text line, and any other row shows only a single status text. The row at selectedPosition
 * gets the rowselected background, and every other row gets roundcorner.
 */
package app.ui.adapter

import `in`.quaralix.prep.R
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.RelativeLayout
import app.playerview.PlayerRecyclerViewHolder
import app.tasks.ItemBinding

class TwoLineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the RecyclerView asks for a count; each inner list needs at least
     * two strings, since binding reads indices 0 and 1.
     */
    lateinit var items: List<List<String>>
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_, null, false)
        // missingId is moved to each view id before that view is looked up, so the exception names
        // the first view that is missing; three of the six views are only checked for presence and
        // are not kept in the binding.
        var missingId = 2131362166
        val itemLlInbox = ViewBindings.findChildViewById<View>(view, 2131362166) as LinearLayout?
        if (itemLlInbox != null) {
            missingId = 2131362286
            if ((ViewBindings.findChildViewById<View>(view, 2131362286) as CardView?) != null) {
                missingId = 2131362480
                val itemStatusTv1 = ViewBindings.findChildViewById<View>(view, 2131362480) as TextView?
                if (itemStatusTv1 != null) {
                    missingId = 2131363038
                    if ((ViewBindings.findChildViewById<View>(view, 2131363038) as TextView?) != null) {
                        missingId = 2131363041
                        if ((ViewBindings.findChildViewById<View>(view, 2131363041) as ImageView?) != null) {
                            missingId = 2131363044
                            val itemStatus = ViewBindings.findChildViewById<View>(view, 2131363044) as TextView?
                            if (itemStatus != null) {
                                missingId = 2131363045
                                val itemNumber = ViewBindings.findChildViewById<View>(view, 2131363045) as TextView?
                                if (itemNumber != null) {
                                    val binding = ItemBinding(view as RelativeLayout, itemLlInbox, itemStatusTv1, itemStatus, itemNumber, 24)
                                    return PlayerRecyclerViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Holders of any other type are left as they are.
        if (holder is PlayerRecyclerViewHolder) {

            // For example, [12, Done] shows 12 as the number and Done in the text line, while
            // [Pending, empty] shows Pending alone as the status.
            if (items[i][1].isNotEmpty()) {

                // Visibility is set in both branches because holders are reused, so each row must
                // undo whatever its previous item showed.
                val binder = holder.holder as ItemBinding
                (binder.itemStatusTv1 as TextView).visibility = View.VISIBLE
                (binder.itemStatus as TextView).visibility = View.GONE
                (binder.itemNumber as TextView).visibility = View.VISIBLE

                (binder.itemStatusTv1 as TextView).text = items[i][1]
                (binder.itemNumber as TextView).text = items[i][0]

            } else {

                val binder = holder.holder as ItemBinding
                (binder.itemStatus as TextView).visibility = View.VISIBLE
                (binder.itemStatusTv1 as TextView).visibility = View.GONE
                (binder.itemNumber as TextView).visibility = View.GONE

                (binder.itemStatus as TextView).text = items[i][0]

            }

            // The background is likewise set either way, so a reused row does not keep the
            // selected look.
            if (selectedPosition == i) {
                (holder.holder.itemLlInbox as LinearLayout).setBackgroundResource(R.drawable.rowselected)
            } else {
                (holder.holder.itemLlInbox as LinearLayout).setBackgroundResource(R.drawable.roundcorner)
            }
        }

    }

}

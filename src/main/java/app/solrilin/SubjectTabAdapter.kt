/*
 * RecyclerView adapter that shows each subject block as a header with a plain-text title over a
 * nested vertical list of that block's items, which can be expanded or collapsed.
 * onCreateViewHolder wraps an inflated SubjectBlockBinding in a TabViewHolder. onBindViewHolder
 * reads that binding back, fills the title and a fresh HomeListAdapter, then picks the open or
 * closed state. That state comes from a parent position shared through LargeDataHandler or from
 * the block's own openClose flag. Header taps go to a SwitchClickListener holding this adapter,
 * the position and the holder. An exception at any stage is printed and the bind stops there.
 */
package app.solrilin

import android.view.ViewGroup
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discuss.adapter.SwitchClickListener
import app.home.adapters.HomeListAdapter
import app.solrilin.SubjectBlockBinding
import app.topics.TopicList
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabBlockContentItems
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class SubjectTabAdapter(
    val context: Context, val items: List<IglSubjectTabBlockContentItems>?,
    val itemClickListener: ((Any?) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null and empty lists both give a count of 0, so no bind runs against a null list.
     */
    override fun getItemCount() = if (!items.isNullOrEmpty()) items.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent without attaching; a missing child view throws a NullPointerException
        val item = SubjectBlockBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        return TabViewHolder(item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only source of holders, and it only
        // builds TabViewHolder.
        val item = (holder as TabViewHolder).item
        val titleText: AppCompatTextView
        val itemsList: RecyclerView
        // If the views can't be read, the holder keeps whatever a previous bind left on it.
        try {
            titleText = item.titleText
            itemsList = item.itemsList
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val parent_pos: Int
        try {
            val htmlTitle = items!![position].title
            // The parsed HTML is flattened with toString, so markup styling is dropped. API 24 and
            // up use the flagged overload.
            titleText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(htmlTitle, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(htmlTitle).toString()
            }

            // Turning off nested scrolling lets the inner list move with the outer one rather than
            // scroll on its own.
            itemsList.setNestedScrollingEnabled(false)
            itemsList.setLayoutManager(LinearLayoutManager(context))
            // Every bind builds a new inner adapter from this block's items and its position,
            // replacing the one from the holder's last use.
            val homeListAdapter = HomeListAdapter(
                context,
                items[position].items,
                position,
                TopicList(this, 21)
            )
            itemsList.setAdapter(homeListAdapter)
            // The double-bang throws if the handler instance or its field is null. The catch then
            // returns before the arrow and visibility are set.
            parent_pos = LargeDataHandler.instance?.iglClickedTestParentItemPos!!
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val arrowIcon = item.arrowIcon
        try {
            // A stored parent position opens that block once and is then cleared
            if (parent_pos > -1) {
                // Example: with 2 stored, binding position 0 collapses it and sets openClose to 0.
                // Binding 2 opens it and resets the field to -1, so later binds follow each
                // block's openClose.
                if (LargeDataHandler.instance?.iglClickedTestParentItemPos!! == position) {
                    arrowIcon.setImageResource(R.drawable.close)
                    itemsList.visibility = View.VISIBLE
                    // Recording the state means the block stays open when it is rebound after the
                    // shared position has been cleared.
                    items!![position].openClose = 1

                    LargeDataHandler.instance?.iglClickedTestParentItemPos = -1
                } else {
                    arrowIcon.setImageResource(R.drawable.open)
                    itemsList.visibility = View.GONE
                    items!![position].openClose = 0
                }
            } else {
                // Only 0 means collapsed; any other value shows the list.
                if (items!![position].openClose == 0) {
                    arrowIcon.setImageResource(R.drawable.open)
                    itemsList.visibility = View.GONE
                } else {
                    arrowIcon.setImageResource(R.drawable.close)
                    itemsList.visibility = View.VISIBLE
                }
            }

            // The listener is replaced on each bind, so it always carries the position and holder
            // of the current bind.
            item.headerLayout.setOnClickListener(SwitchClickListener(this, position, holder, 10))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

    }
}

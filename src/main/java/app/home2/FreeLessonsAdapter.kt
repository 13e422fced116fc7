/*
 * Shows the free lesson entries held in LargeDataHandler's home model as text cards. Tapping a
 * card opens ActivityMbSimpleUrl with that entry's URL and title. The adapter keeps no list of its
 * own: every count and every bind reads the shared model again. Each entry is a positional list in
 * which index 1 holds the label and index 2 the URL.
 */
package app.home2

import android.view.ViewGroup
import android.view.View

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import spacerbind.SpacerBinding
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

internal class FreeLessonsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {

        // A null singleton, home model or lesson list counts as zero rows instead of failing.
        if(!LargeDataHandler.getInstance()?.homeModel?.freeLessons.isNullOrEmpty()) {
            return LargeDataHandler.getInstance()?.homeModel?.freeLessons?.size!!
        }else  return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ConfigCardHolder

        // Any bind failure, such as a lesson list shorter than two items, is logged and the row
        // cleared instead of crashing the list.
        try {
            val homeInfoList: List<Any?>? =
                LargeDataHandler.getInstance()?.homeModel?.freeLessons?.get(position)

            val itemDescription: TextView =holder.item.textView as AppCompatTextView
            itemDescription.text =homeInfoList?.get(1)?.toString()

            //onclick
            itemDescription.setOnClickListener { v ->
                val intent =
                    Intent(context, ActivityMbSimpleUrl::class.java)
                // getOrNull lets a two-item entry still open, with a null url. The get(1) calls
                // need at least two items.
                intent.putExtra("url", homeInfoList?.getOrNull(2)?.toString())
                intent.putExtra("title", homeInfoList?.get(1)?.toString())
                context.startActivity(intent)

            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Clearing text and listener stops a recycled card from showing, or opening, the
            // lesson it held before.
            val staleDescription = holder.item.textView as TextView
            staleDescription.text = null
            staleDescription.setOnClickListener(null)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val `v` = LayoutInflater.from(context).inflate(R.layout.free_lesson_card, parent, false)
        val cardView = `v` as CardView
        // missingId records which required child is being looked up, so the exception names the
        // first one that is absent. The card needs a RelativeLayout and then a text view.
        var missingId = 2131363643
        if ((ViewBindings.findChildViewById<View>(`v`, 2131363643) as RelativeLayout?) != null) {
            missingId = 2131364257
            val textView = ViewBindings.findChildViewById<View>(`v`, 2131364257) as AppCompatTextView?
            if (textView != null) {
                // The RelativeLayout is only checked for presence. The holder binds just the card
                // root and the text view.
                return ConfigCardHolder(SpacerBinding(8, cardView, textView, false))
            }
        }
        throw NullPointerException("Missing required view with ID: " + `v`.resources.getResourceName(missingId))
    }


}

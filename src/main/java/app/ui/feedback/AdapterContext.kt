package app.ui.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FeedbackListener
import `in`.quaralix.prep.R

/**
 * The class-feedback rating list (type 1): one row per title with 1-5 stars. A star change is
 * written into [ratingList] at the row's position (the list is shared with the feedback page, which
 * submits it) and reported to [listener].
 */
class AdapterContext(val type: Int) : RecyclerView.Adapter<AdapterContext.RatingHolder>() {
    var titleList: List<String> = emptyList()
    var ratingList: MutableList<Int> = ArrayList()
    var listener: FeedbackListener? = null
    /** The ratings under the name RatingChangeListener writes them. */
    val ratings: MutableList<Int> get() = ratingList
    /** The feedback page that RatingChangeListener reports to. */
    var callback: Any? = null

    class RatingHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.feedbackRowTitle)
        val rating: RatingBar = view.findViewById(R.id.feedbackRowRating)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingHolder =
        RatingHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_rating, parent, false))

    override fun onBindViewHolder(holder: RatingHolder, position: Int) {
        holder.title.text = titleList[position]
        holder.rating.setOnRatingBarChangeListener(null)
        holder.rating.rating = ratingList.getOrNull(position)?.toFloat() ?: 0f
        holder.rating.setOnRatingBarChangeListener { _, value, fromUser ->
            if (!fromUser) return@setOnRatingBarChangeListener
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnRatingBarChangeListener
            while (ratingList.size <= pos) ratingList.add(0)
            ratingList[pos] = value.toInt()
            listener?.onRatingChanged(pos, value.toInt())
        }
    }

    override fun getItemCount(): Int = titleList.size
}

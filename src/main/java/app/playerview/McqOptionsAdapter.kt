package app.playerview

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The options of an in-video MCQ (QData.o), one row each. A tap reports the row's index to
 * [onSelect] (SwitchLambda kinds 2 and 4 store it and set [selectedPosition]); once [answered],
 * the chosen row and the correct one ([correctIndex], 0-based) are marked.
 */
class McqOptionsAdapter(
    val options: List<String>,
    val correctIndex: Int,
    val onSelect: ((Int) -> Any?)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition = -1
    var answered = false

    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(parent.context)
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad, pad, pad)
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        row.text = options[position]
        row.setTextColor(Color.BLACK)
        row.setBackgroundColor(
            when {
                answered && position == correctIndex -> Color.rgb(200, 230, 201)
                answered && position == selectedPosition -> Color.rgb(255, 205, 210)
                position == selectedPosition -> Color.rgb(187, 222, 251)
                else -> Color.WHITE
            }
        )
        row.setOnClickListener { onSelect?.invoke(holder.bindingAdapterPosition) }
    }
}

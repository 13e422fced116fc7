package app.skill

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The bullet points of a skill-course card, one text row each. [type] 1 is the card's compact
 * style (smaller text).
 */
class PointersAdapter(val context: Context, val pointers: List<String>?, val type: Int) : RecyclerView.Adapter<PointersAdapter.PointerHolder>() {

    class PointerHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointerHolder {
        val text = TextView(context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (type == 1) 12f else 14f)
        return PointerHolder(text)
    }

    override fun onBindViewHolder(holder: PointerHolder, position: Int) {
        holder.text.text = "\u2022 " + pointers!![position]
    }

    override fun getItemCount(): Int = pointers?.size ?: 0
}

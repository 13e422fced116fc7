/*
 * Shows player quality options in a RecyclerView. The item list lives in ObservableListProperty,
 * so every assignment to items sends DiffUtil updates to this adapter. A tap reports the adapter
 * position to the OptionSelectListener.
 */
package app.leaderboard

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseTextImageBinding
import androidx.core.content.ContextCompat
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.ivsplayer.OptionDataItem
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity

class PlayerOptionAdapter(callback:OptionSelectListener,
                    context: IvsPlayerActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val callback: OptionSelectListener
    val context: Context


    /**
     * Passing this hands the adapter to the delegate as its diff target.
     */
    private val itemsProperty = ObservableListProperty<List<OptionDataItem>>(this)
    var items: List<OptionDataItem> by itemsProperty

    init {
        this.callback = callback
        this.context = context
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder.
        val h = holder as ItemViewHolder
        val b = h.binding
        // The default option is shown in the accent colour with its image visible. Other options
        // are black, and INVISIBLE keeps the image's space so rows stay aligned.
        val f = items[position].isDefault
        if(f){
            b.textView.setTextColor(ContextCompat.getColor(context,R.color.brand_theme_accent_500))
            b.imageView.visibility = View.VISIBLE
        }else{
            b.textView.setTextColor(Color.BLACK)
            b.imageView.visibility = View.INVISIBLE
        }
        // Underscores become spaces for display only. The callback gets a position, and the raw
        // option string is read from items.
        b.textView.text= items[position].option.replace("_"," ")
        // A new listener is made on each bind; it reads the holder's current position when tapped.
        b.clickTarget.setOnClickListener { val p = h.adapterPosition; if (p != RecyclerView.NO_POSITION) callback.onOptionSelected(p) }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val b = BaseTextImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(b)
    }


}

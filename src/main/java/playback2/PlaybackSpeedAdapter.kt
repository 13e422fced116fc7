/*
 * Shows 26 rows, each a LinearTextBinding inside a BinderItemHolder, where every fifth row shows a
 * speed from 0.5x to 3x and the rest show empty text.
 */
package playback2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearTextBinding
import app.ui.cards.BinderItemHolder

public class PlaybackSpeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  public override fun getItemCount(): Int {
    // 26 rows cover positions 0 to 25, so the last labelled row, 25, stays in range.
    return 26
  }

  @SuppressLint("SetTextI18n")
  public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds only for holders made by onCreateViewHolder below.
    var vh = holder as BinderItemHolder
    var binding = vh.itemBinding
    // Each labelled row reads 0.5 + position / 10, so position 10 gives 1.5x. Other rows are set
    // to empty so a recycled holder drops its old label.
    when (position) {
      0, 5, 10, 15, 20, 25 -> {
        when (position) {
          0 -> binding.label.setText("0.5x")
          5 -> binding.label.setText("1x")
          10 -> binding.label.setText("1.5x")
          15 -> binding.label.setText("2x")
          20 -> binding.label.setText("2.5x")
          25 -> binding.label.setText("3x")
        }
      }
      else -> binding.label.setText("")
    }
  }

  public override fun onCreateViewHolder(parent: ViewGroup,
      viewType: Int): RecyclerView.ViewHolder {
    var inflater = LayoutInflater.from(parent.context)
    var binding = LinearTextBinding.inflate(inflater, parent, false)
    var holder = BinderItemHolder(binding)
    return holder
  }
}

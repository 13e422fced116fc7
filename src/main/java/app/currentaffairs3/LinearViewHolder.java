/*
 * Holds a SpacerBinding for a RecyclerView row, using its root, cast to LinearLayout, as the item
 * view.
 */
package app.currentaffairs3;

import app.binding.SpacerBinding;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

public final class LinearViewHolder extends RecyclerView.ViewHolder {
   public final SpacerBinding binding;

   public LinearViewHolder(SpacerBinding binding) {
      super((LinearLayout)binding.root);
      this.binding = binding;
   }
}

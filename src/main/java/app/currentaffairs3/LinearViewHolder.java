package app.currentaffairs3;

import layouts.SpacerBinding;

import app.scroll.RecyclerViewHolderBase;

import android.widget.LinearLayout;

/**
 * Holds a SpacerBinding whose root must be a LinearLayout.
 */
public final class LinearViewHolder extends RecyclerViewHolderBase {
   public final SpacerBinding binding;

   public LinearViewHolder(SpacerBinding binding) {
      super((LinearLayout)binding.root);
      this.binding = binding;
   }
}

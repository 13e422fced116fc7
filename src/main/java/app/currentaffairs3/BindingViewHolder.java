/*
 * Holds an ItemPairBinding for a RecyclerView row and hands the binding's root view to the base
 * holder.
 */
package app.currentaffairs3;

import app.binding.ItemPairBinding;

import androidx.recyclerview.widget.RecyclerView;
public final class BindingViewHolder extends RecyclerView.ViewHolder {
   public final ItemPairBinding binding;

   public BindingViewHolder(ItemPairBinding binding) {
      super(binding.root);
      this.binding = binding;
   }
}

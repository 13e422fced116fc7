package app.currentaffairs3;

import app.binding.IncludeMap;

import androidx.recyclerview.widget.RecyclerView;
import androidx.cardview.widget.CardView;

/**
 * Holds an IncludeMap binding whose cardView becomes the item view.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
   public final IncludeMap binding;

   public CardViewHolder(IncludeMap binding) {
      super((CardView)binding.cardView);
      this.binding = binding;
   }
}

/*
 * Holds an HtmlCardBinding for a RecyclerView row; the binding's cardView, cast to CardView,
 * becomes the holder's item view.
 */
package app.currentaffairs3;

import app.binding.HtmlCardBinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.cardview.widget.CardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
   public final HtmlCardBinding binding;

   public CardViewHolder(HtmlCardBinding binding) {
      super((CardView)binding.cardView);
      this.binding = binding;
   }
}

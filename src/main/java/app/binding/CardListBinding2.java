/*
 * Holds the seven views of a card list layout: a RelativeLayout root, top and bottom
 * RelativeLayouts, a card, a RecyclerView, a label and a button.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CardListBinding2 implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final RelativeLayout bottomLayout;

  @NonNull public final Button button;

  @NonNull public final AppCompatTextView labelText;

  @NonNull public final CardView cardView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final RelativeLayout topLayout;

  /**
   * Parameters come in a different order from the fields, with the root, bottom and top
   * RelativeLayouts at positions one, four and five. Because they share a type, a swapped argument
   * still compiles and binds the wrong view.
   */
  public CardListBinding2(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull CardView cardView, @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout topLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.button = button;
    this.cardView = cardView;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.recyclerView = recyclerView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

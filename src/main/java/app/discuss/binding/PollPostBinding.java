package app.discuss.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.binding.ItemLayoutBinding;

/**
 * Binding of a poll post card: its author header (an item-row ItemLayoutBinding), the poll body
 * and the results list.
 */
public final class PollPostBinding implements ViewBinding {
  @NonNull public final View root;
  @NonNull public final ItemLayoutBinding layoutBinding;
  @NonNull public final PollDetailBinding detailBinding;
  @NonNull public final PostBinding recyclerHost;

  public PollPostBinding(@NonNull View root, @NonNull ItemLayoutBinding layoutBinding,
      @NonNull PollDetailBinding detailBinding, @NonNull PostBinding recyclerHost) {
    this.root = root;
    this.layoutBinding = layoutBinding;
    this.detailBinding = detailBinding;
    this.recyclerHost = recyclerHost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

package app.discuss.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a poll post's results block: the list that shows each option's share of the votes
 * once the user has voted.
 */
public final class PostBinding implements ViewBinding {
  @NonNull public final View root;
  @NonNull public final RecyclerView recyclerHost;

  public PostBinding(@NonNull View root, @NonNull RecyclerView recyclerHost) {
    this.root = root;
    this.recyclerHost = recyclerHost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

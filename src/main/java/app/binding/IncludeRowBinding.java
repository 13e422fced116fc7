package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included row (a LinearLayout) inside the player screens; callers reach the same
 * row as root, layout, container, rootLayout or messageContainer.
 */
public final class IncludeRowBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final LinearLayout layout;
  @NonNull public final LinearLayout container;
  @NonNull public final LinearLayout rootLayout;
  @NonNull public final LinearLayout messageContainer;

  public IncludeRowBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.layout = root;
    this.container = root;
    this.rootLayout = root;
    this.messageContainer = root;
  }

  @NonNull
  public static IncludeRowBinding bind(@NonNull View view) {
    return new IncludeRowBinding((LinearLayout) view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

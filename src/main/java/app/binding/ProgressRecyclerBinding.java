/*
 * Wraps the progress_recycler layout: a relative-layout root with a progress bar, a list and an
 * empty-state text. The one-argument inflate delegates to the three-argument form, which inflates
 * and optionally attaches before bind resolves the children. bind can also wrap a root that was
 * inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressRecyclerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  public ProgressRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static ProgressRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Gives a detached root with no layout params. The host attaches it later.
    return inflate(inflater, null, false);
  }

  public static ProgressRecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachment is left to the addView step so that
    // bind always gets the root view itself.
    View root = inflater.inflate(in.quaralix.prep.R.layout.progress_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids progressBar, recyclerView and emptyText are looked up with no null check. The root must be
   * a RelativeLayout, or the first cast throws ClassCastException.
   */
  public static ProgressRecyclerBinding bind(@NonNull View root) {
    return new ProgressRecyclerBinding((RelativeLayout) root,
        (ProgressBar) root.findViewById(in.quaralix.prep.R.id.progressBar),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.recyclerView),
        (TextView) root.findViewById(in.quaralix.prep.R.id.emptyText));
  }
}

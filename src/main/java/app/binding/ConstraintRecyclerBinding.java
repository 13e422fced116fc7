/*
 * Inflates the word-cloud month page and wraps its constraint-layout root together with the word
 * list found under it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  /** Inflates a word-cloud month page: the list of words under its root. */
  @NonNull
  public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns the inflated root itself and drops its layout_
    // attributes, so whichever container adds the page decides its size.
    View root = inflater.inflate(in.quaralix.prep.R.layout.word_cloud_page, null, false);
    // findViewById's generic result is typed as RecyclerView from the constructor parameter. A
    // recycler_view id absent from the page yields null, and a view of another type there throws
    // ClassCastException at this call.
    return new ConstraintRecyclerBinding((ConstraintLayout) root,
        root.findViewById(in.quaralix.prep.R.id.recycler_view));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

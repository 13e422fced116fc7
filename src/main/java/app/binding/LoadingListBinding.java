/*
 * Binds a RelativeLayout screen from fragment_ebook_list that holds a ProgressBar, a RecyclerView
 * and a RelativeLayout for the empty or error state, built in one step by inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding for a list with a progress bar and an empty/error layout (contentB).
 */
public final class LoadingListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout contentB;

  public final ProgressBar progress;

  public final RecyclerView list;

  /**
   * Takes the progress bar first and the root second, and inflate passes its arguments in that
   * order.
   */
  public LoadingListBinding(ProgressBar progress, RelativeLayout rootView,
      RelativeLayout contentB, RecyclerView list) {
    this.rootView = rootView;
    this.contentB = contentB;
    this.progress = progress;
    this.list = list;
  }

  /**
   * Inflates without a parent, then finds each child with findViewById and lets the generic result
   * take each parameter's type; there is no presence check, so a missing id leaves its field null
   * rather than throwing.
   */
  public static LoadingListBinding inflate(LayoutInflater inflater) {
    RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_ebook_list, null, false);
    return new LoadingListBinding(root.findViewById(R.id.ebook_list_progress), root,
        root.findViewById(R.id.ebook_list_empty), root.findViewById(R.id.ebook_list));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

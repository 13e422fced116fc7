/*
 * Inflates the fragment_ebook_list layout and binds its progress bar, empty-state layout and list,
 * attaching to a parent only on request.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

public final class EbookDownloadsBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final RelativeLayout contentLayout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recyclerView;

  /**
   * Takes the progress bar first and the root second. The root and the empty layout are both
   * RelativeLayouts, so swapping those two still compiles.
   */
  public EbookDownloadsBinding(@NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The layout shown when the list is empty: the third view, contentLayout. */
  @NonNull
  public RelativeLayout getNoDataLayout() {
    return contentLayout;
  }

  @NonNull
  public static EbookDownloadsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root rather than the parent;
    // it is then added by hand when attachToParent is true. In that case parent must be non-null.
    RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_ebook_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are found with findViewById and passed in the constructor's order: progress bar,
    // root, empty layout, list.
    return new EbookDownloadsBinding(root.findViewById(R.id.ebook_list_progress), root,
        root.findViewById(R.id.ebook_list_empty), root.findViewById(R.id.ebook_list));
  }
}

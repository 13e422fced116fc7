/*
 * Builds the saved-videos screen in one step. inflate reads activity_video_downloads, looks up
 * five child views by id and stores them with the root. Hosts reach each view through the public
 * final fields and attach getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import in.quaralix.prep.R;

public final class FabRecyclerProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public FabRecyclerProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RelativeLayout contentLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  /** The saved videos screen (activity_video_downloads). */
  @NonNull
  public static FabRecyclerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root's own layout_ attributes are not applied
    // until some container adds it.
    View v = inflater.inflate(R.layout.activity_video_downloads, null, false);
    // Each findViewById result is cast implicitly to the matching parameter type, and the argument
    // order follows the constructor. Note that contentLayout receives the view with id
    // downloadsEmpty. A missing id passes null on, and a wrong view type throws ClassCastException
    // here.
    return new FabRecyclerProgressBinding((RelativeLayout) v, v.findViewById(R.id.downloadsFab),
        v.findViewById(R.id.downloadsEmpty), v.findViewById(R.id.downloadsProgress),
        v.findViewById(R.id.downloadsList), v.findViewById(R.id.downloadsToolbar));
  }
}

/*
 * Inflates the full-screen image layout and wraps its relative-layout root with a zoomable photo
 * view and a toolbar, for a host to attach through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoViewToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final Toolbar toolbar;

  public PhotoViewToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView photoView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.toolbar = toolbar;
  }

  /** Inflates activity_full_screen_image (the full-screen image screen), unattached. */
  @NonNull
  public static PhotoViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(in.quaralix.prep.R.layout.activity_full_screen_image, null, false);
    // Casts are explicit and unchecked. A missing photo_view or toolbar id leaves the field null,
    // and a view of another type throws ClassCastException.
    return new PhotoViewToolbarBinding((RelativeLayout) root,
        (PhotoView) root.findViewById(in.quaralix.prep.R.id.photo_view),
        (Toolbar) root.findViewById(in.quaralix.prep.R.id.toolbar));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

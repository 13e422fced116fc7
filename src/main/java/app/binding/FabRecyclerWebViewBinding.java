/*
 * Holds a screen that mixes a list with a web view: header, list, empty and overlay relative
 * layouts, a floating action button, a content frame and a custom web view. The caller finds every
 * view and passes it in, and getRoot returns the outer relative layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.quaralix.prep.views.QuaraLixWebView;

public final class FabRecyclerWebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * The web view type comes from the app's views package. WebViewProgressBinding instead uses a
   * class of the same simple name from a utils package.
   */
  @NonNull
  public final QuaraLixWebView webView;

  /**
   * Five parameters are RelativeLayouts: root, header, list, empty and overlay. Any two of them
   * can be swapped without a compile error, so the argument order must match the field meaning.
   */
  public FabRecyclerWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout listLayout,
      @NonNull FloatingActionButton fab, @NonNull RelativeLayout emptyLayout,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout contentFrame,
      @NonNull RelativeLayout overlayLayout, @NonNull QuaraLixWebView webView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.listLayout = listLayout;
    this.fab = fab;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.contentFrame = contentFrame;
    this.overlayLayout = overlayLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

/*
 * Holds a RelativeLayout root, a FrameLayout, a Toolbar and a nested action bar binding, and
 * returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class DiscussBinding2 implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final o.EightViewBinding2 actionBarBinding;

  @NonNull public final FrameLayout frameLayout;

  @NonNull public final Toolbar toolbar;

  /**
   * Takes the FrameLayout before the root, unlike the field order. The two differ in type, so
   * swapping them fails to compile.
   */
  public DiscussBinding2(@NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull o.EightViewBinding2 actionBarBinding
  ) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.actionBarBinding = actionBarBinding;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Holds a screen with a relative-layout root, a floating action button, a list inside its own
 * relative layout, a toolbar and a title text. Every view is passed in by the caller, and getRoot
 * returns the outer relative layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabRecyclerToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The fully qualified name names the same appcompat Toolbar that is imported above.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * rootView and listLayout have the same type, so swapping them compiles. getRoot would then
   * return the inner list container instead.
   */
  public FabRecyclerToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RelativeLayout listLayout,
      @NonNull RecyclerView recyclerView, @NonNull androidx.appcompat.widget.Toolbar toolbar,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.fab = fab;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

/*
 * Holds a coordinator-layout screen with back and menu image buttons, a title and a list, all
 * supplied already found. It has the same five fields and types as ImageButtonRecyclerBinding, but
 * the two classes are not interchangeable.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorImageButtonRecyclerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The two image-button parameters share a type, so passing the menu button as the back button
   * compiles without complaint. Callers must keep the order back, then menu.
   */
  public CoordinatorImageButtonRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageButton menuButton,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

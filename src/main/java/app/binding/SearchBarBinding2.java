/*
 * Holds the search screen's views: an input with search, back and clear icons, an add button, four
 * inner RelativeLayouts, a result list and a divider. The constructor only stores what it is
 * given, and getRoot returns the outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding2 implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final AppCompatEditText searchInput;

  @NonNull public final FloatingActionButton addButton;

  @NonNull public final AppCompatImageView searchIcon;

  @NonNull public final ImageView backIcon;

  @NonNull public final ImageView clearIcon;

  @NonNull public final RelativeLayout headerLayout;

  @NonNull public final RelativeLayout contentLayout;

  @NonNull public final RelativeLayout footerLayout;

  @NonNull public final RelativeLayout emptyLayout;

  @NonNull public final RecyclerView resultList;

  @NonNull public final View divider;

  /**
   * Parameters bind by position. The four inner RelativeLayouts (header, content, footer, empty)
   * share a type, as do the back and clear ImageViews, so a swap compiles but wires the wrong
   * view. An AppCompatImageView is also an ImageView, so it can be passed in either icon slot.
   */
  public SearchBarBinding2(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText searchInput,
      @NonNull FloatingActionButton addButton, @NonNull AppCompatImageView searchIcon,
      @NonNull ImageView backIcon, @NonNull ImageView clearIcon,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout footerLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull RecyclerView resultList, @NonNull View divider) {
    this.rootLayout = rootView;
    this.searchInput = searchInput;
    this.addButton = addButton;
    this.searchIcon = searchIcon;
    this.backIcon = backIcon;
    this.clearIcon = clearIcon;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.emptyLayout = emptyLayout;
    this.resultList = resultList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}

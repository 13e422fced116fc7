/*
 * Holds a tabbed pager screen: a coordinator-layout root with an app bar, progress bar, tabs, a
 * table row, a nested card binding, an image, a title and a ViewPager2. All parts are passed in
 * already found, and getRoot returns the coordinator layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TableRow tableRow;

  /**
   * A nested binding, so the card's own views are reached through its fields, not through this
   * class.
   */
  @NonNull
  public final CardItemBinding cardItem;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The card argument is a binding object rather than a view, so the caller must build it before
   * constructing this one.
   */
  public TabbedPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull TableRow tableRow, @NonNull CardItemBinding cardItem,
      @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.tableRow = tableRow;
    this.cardItem = cardItem;
    this.imageView = imageView;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

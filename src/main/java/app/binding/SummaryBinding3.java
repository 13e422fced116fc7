/*
 * Holds the views of a screen that combines a tabbed ViewPager2, a list, a filter row with an
 * action button, a title and a loader kept as an ActionHolder. Everything is passed to the
 * constructor and stored as given, and getRoot returns the outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.core2.ActionHolder;
import androidx.viewbinding.ViewBinding;

public final class SummaryBinding3 implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  /**
   * Kept as an ActionHolder, not a plain view.
   */
  @NonNull public final ActionHolder loaderView;

  @NonNull public final TableRow filterRow;

  @NonNull public final Button actionButton;

  @NonNull public final RelativeLayout leftLayout;

  @NonNull public final RelativeLayout rightLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final View divider;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final TextView titleText;

  @NonNull public final ViewPager2 viewPager;

  /**
   * Arguments are positional, and leftLayout and rightLayout are both RelativeLayouts placed right
   * after actionButton, so swapping them compiles but flips the two sides.
   */
  public SummaryBinding3(@NonNull RelativeLayout rootView, @NonNull ActionHolder loaderView,
      @NonNull TableRow filterRow, @NonNull Button actionButton, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull RecyclerView recyclerView,
      @NonNull View divider, @NonNull TabLayout tabLayout, @NonNull TextView titleText,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootView;
    this.loaderView = loaderView;
    this.filterRow = filterRow;
    this.actionButton = actionButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}

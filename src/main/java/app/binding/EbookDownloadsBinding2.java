/*
 * Holds the views of a tabbed screen: a toolbar with an image, a title and a subtitle, a
 * TabLayout, a ViewPager2, a content layout and a nested included-bar binding. Nothing in this
 * class links the tabs to the pager, and getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class EbookDownloadsBinding2 implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final IncludedLayoutBinding includedBar;

  @NonNull public final RelativeLayout contentLayout;

  @NonNull public final ViewPager2 pager;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final ImageView imageView;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  /**
   * Title and subtitle are both TextViews passed side by side, title first, so reversing them
   * compiles and binds each to the other's field.
   */
  public EbookDownloadsBinding2(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView,
      @NonNull IncludedLayoutBinding includedBar, @NonNull RelativeLayout contentLayout,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.includedBar = includedBar;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

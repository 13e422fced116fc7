/*
 * Groups the home screen's views into one object of final fields. Two of those fields, content and
 * wallet, are nested bindings, and their own views are reached through them. The constructor is
 * the only way to build it, so the caller passes every view, and getRoot hands back the
 * RelativeLayout root for the activity to display. getUpdateBanner gives the same content binding
 * under a second name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ldoublem.loadingviewlib.view.LVBlock;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;
import me.relex.circleindicator.CircleIndicator;

import shared.ContentHomeBinding;
import wallet.WalletBinding;

/**
 * View binding of the home screen (drawer, app bar, banners, tab bar, pager content and wallet).
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final RelativeLayout bottomBannerLayout;

  @NonNull public final AutoScrollViewPager bottomBannerPager;

  @NonNull public final DrawerLayout drawerLayout;

  @NonNull public final LinearLayout categoryLayout;

  @NonNull public final CircleIndicator bottomIndicator;

  @NonNull public final CircleIndicator topIndicator;

  /**
   * A nested binding, not a view, so its root and children come from that binding's own fields.
   */
  @NonNull public final ContentHomeBinding content;

  @NonNull public final LinearLayout loaderLayout;

  @NonNull public final ImageView headerImageView;

  @NonNull public final LinearLayout mainLayout;

  @NonNull public final LVBlock loaderView;

  @NonNull public final RecyclerView menuRecyclerView;

  @NonNull public final LinearLayout notificationLayout;

  @NonNull public final RecyclerView tabRecyclerView;

  @NonNull public final RelativeLayout bottomTabLayout;

  @NonNull public final TextView userNameTextView;

  @NonNull public final Toolbar toolbar;

  @NonNull public final RelativeLayout topBannerLayout;

  @NonNull public final AutoScrollViewPager topBannerPager;

  /**
   * The wallet section's nested binding, held the same way as content.
   */
  @NonNull public final WalletBinding wallet;

  /**
   * Arguments bind by position only, and several share a type: four RelativeLayouts, four
   * LinearLayouts, two AutoScrollViewPagers, two CircleIndicators and two RecyclerViews. Swapping
   * two of one type compiles but wires the wrong view. Note the order: the bottom banner layout
   * and pager come early and the top ones last, while the indicators come bottom first, then top.
   */
  public ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout bottomBannerLayout, @NonNull AutoScrollViewPager bottomBannerPager,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout categoryLayout,
      @NonNull CircleIndicator bottomIndicator, @NonNull CircleIndicator topIndicator,
      @NonNull ContentHomeBinding content, @NonNull LinearLayout loaderLayout,
      @NonNull ImageView headerImageView, @NonNull LinearLayout mainLayout,
      @NonNull LVBlock loaderView, @NonNull RecyclerView menuRecyclerView,
      @NonNull LinearLayout notificationLayout, @NonNull RecyclerView tabRecyclerView,
      @NonNull RelativeLayout bottomTabLayout, @NonNull TextView userNameTextView,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout topBannerLayout,
      @NonNull AutoScrollViewPager topBannerPager, @NonNull WalletBinding wallet) {
    this.rootLayout = rootView;
    this.appBar = appBar;
    this.bottomBannerLayout = bottomBannerLayout;
    this.bottomBannerPager = bottomBannerPager;
    this.drawerLayout = drawerLayout;
    this.categoryLayout = categoryLayout;
    this.bottomIndicator = bottomIndicator;
    this.topIndicator = topIndicator;
    this.content = content;
    this.loaderLayout = loaderLayout;
    this.headerImageView = headerImageView;
    this.mainLayout = mainLayout;
    this.loaderView = loaderView;
    this.menuRecyclerView = menuRecyclerView;
    this.notificationLayout = notificationLayout;
    this.tabRecyclerView = tabRecyclerView;
    this.bottomTabLayout = bottomTabLayout;
    this.userNameTextView = userNameTextView;
    this.toolbar = toolbar;
    this.topBannerLayout = topBannerLayout;
    this.topBannerPager = topBannerPager;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the RelativeLayout passed first, not drawerLayout, which is kept as a separate
    // field.
    return rootLayout;
  }

  /** The in-app update banner, which sits in the content area. */
  @NonNull
  public ContentHomeBinding getUpdateBanner() {
    // Returns the very object held in content, so work done through either name reaches the same
    // binding.
    return content;
  }
}

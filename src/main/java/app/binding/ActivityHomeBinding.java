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

import com.google.android.material.appbar.AppBarLayout;
import com.ldoublem.loadingviewlib.view.LVBlock;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;
import me.relex.circleindicator.CircleIndicator;

import comments.CommentRowBinding;
import holders.EightViewBinding2;
import viewbinding.ViewBinding;

/**
 * Binding for the home screen. loadingHolder and bindingHolder are nested bindings rather than
 * views, so reach their views through them.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final RelativeLayout contentLayout;

  @NonNull public final AutoScrollViewPager bannerPager;

  @NonNull public final DrawerLayout drawerLayout;

  @NonNull public final LinearLayout drawerContent;

  @NonNull public final CircleIndicator bannerIndicator;

  @NonNull public final CircleIndicator pageIndicator;

  @NonNull public final CommentRowBinding loadingHolder;

  @NonNull public final LinearLayout bottomLayout;

  @NonNull public final ImageView logoImage;

  @NonNull public final LinearLayout sideLayout;

  @NonNull public final LVBlock loadingBlock;

  @NonNull public final RecyclerView primaryList;

  @NonNull public final LinearLayout secondaryLayout;

  @NonNull public final RecyclerView secondaryList;

  @NonNull public final RelativeLayout headerLayout;

  @NonNull public final TextView headerTitle;

  @NonNull public final Toolbar toolbar;

  @NonNull public final RelativeLayout footerLayout;

  @NonNull public final AutoScrollViewPager adPager;

  @NonNull public final EightViewBinding2 bindingHolder;

  /**
   * Only stores references. Several parameters share a type, such as the two AutoScrollViewPagers,
   * the two CircleIndicators and the RelativeLayouts, so argument order decides which field gets
   * which view.
   */
  public ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout contentLayout, @NonNull AutoScrollViewPager bannerPager,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerContent,
      @NonNull CircleIndicator bannerIndicator, @NonNull CircleIndicator pageIndicator,
      @NonNull CommentRowBinding loadingHolder, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView logoImage, @NonNull LinearLayout sideLayout,
      @NonNull LVBlock loadingBlock, @NonNull RecyclerView primaryList,
      @NonNull LinearLayout secondaryLayout, @NonNull RecyclerView secondaryList,
      @NonNull RelativeLayout headerLayout, @NonNull TextView headerTitle,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout footerLayout,
      @NonNull AutoScrollViewPager adPager, @NonNull EightViewBinding2 bindingHolder) {
    // The root is the outer RelativeLayout, not drawerLayout, so getRoot returns the view that
    // contains the drawer.
    this.rootLayout = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.bannerPager = bannerPager;
    this.drawerLayout = drawerLayout;
    this.drawerContent = drawerContent;
    this.bannerIndicator = bannerIndicator;
    this.pageIndicator = pageIndicator;
    this.loadingHolder = loadingHolder;
    this.bottomLayout = bottomLayout;
    this.logoImage = logoImage;
    this.sideLayout = sideLayout;
    this.loadingBlock = loadingBlock;
    this.primaryList = primaryList;
    this.secondaryLayout = secondaryLayout;
    this.secondaryList = secondaryList;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.toolbar = toolbar;
    this.footerLayout = footerLayout;
    this.adPager = adPager;
    this.bindingHolder = bindingHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}

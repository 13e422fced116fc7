/*
 * Holds forty views of a screen built around a LinearLayout root, a drawer and two pagers, plus
 * one nested included-layout binding. It only stores what the constructor is given and hands back
 * the root from getRoot. The constructor's parameters follow the field order exactly. Long runs of
 * the same type mean that argument order, not the compiler, keeps each view in its field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.skholar.views.LoopViewPager;

import androidx.viewbinding.ViewBinding;


public final class TestModuleBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, not the DrawerLayout held in drawerLayout; the drawer is reached
   * only through its own field.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout bottomBar;

  @NonNull public final RelativeLayout menuLayout;

  /**
   * Five Buttons in a row; passing them out of order binds each to the wrong field without a
   * compile error.
   */
  @NonNull public final Button firstButton;

  @NonNull public final Button secondButton;

  @NonNull public final Button thirdButton;

  @NonNull public final Button fourthButton;

  @NonNull public final Button fifthButton;

  /**
   * A nested binding rather than a view; its own fields hold the included layout's views.
   */
  @NonNull public final IncludedLayoutBinding includedLayout;

  @NonNull public final DrawerLayout drawerLayout;

  @NonNull public final FrameLayout frameContainer;

  @NonNull public final TextView headerText;

  /**
   * Typed as the material FloatingActionButton, so callers can use its show and hide methods
   * without a cast.
   */
  @NonNull public final FloatingActionButton fab;

  @NonNull public final View dividerView;

  @NonNull public final TextView badgeText;

  @NonNull public final AppCompatImageView avatarImage;

  @NonNull public final LinearLayout footerLayout;

  /**
   * A custom looping pager, a separate view from viewPager at the end, each with its own adapter.
   */
  @NonNull public final LoopViewPager loopPager;

  @NonNull public final Button actionButton;

  @NonNull public final ImageView iconImage;

  /**
   * Four ProgressBars in a row, told apart only by position.
   */
  @NonNull public final ProgressBar firstProgress;

  @NonNull public final ProgressBar secondProgress;

  @NonNull public final ProgressBar thirdProgress;

  @NonNull public final ProgressBar fourthProgress;

  @NonNull public final View shadowView;

  @NonNull public final RelativeLayout overlayLayout;

  @NonNull public final Button ctaButton;

  @NonNull public final SwitchCompat switchToggle;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final TextView hintText;

  @NonNull public final LinearLayout leftPanel;

  @NonNull public final TextView statusText;

  @NonNull public final Toolbar toolbar;

  /**
   * Four TextView labels in sequence, interchangeable as far as the compiler can tell.
   */
  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  @NonNull public final TextView thirdLabel;

  @NonNull public final TextView fourthLabel;

  /**
   * The one AppCompatTextView among the text fields, so passing a plain TextView here fails to
   * compile.
   */
  @NonNull public final AppCompatTextView titleBadge;

  @NonNull public final RelativeLayout topBar;

  @NonNull public final TextView footerText;

  /**
   * The plain ViewPager, last in both field and parameter order; nothing in this class pairs
   * tabLayout with either pager.
   */
  @NonNull public final ViewPager viewPager;

  /**
   * Takes every member in declaration order, which is the order a caller must keep.
   */
  public TestModuleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull RelativeLayout menuLayout, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton,
      @NonNull Button fifthButton, @NonNull IncludedLayoutBinding includedLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout frameContainer,
      @NonNull TextView headerText, @NonNull FloatingActionButton fab,
      @NonNull View dividerView, @NonNull TextView badgeText,
      @NonNull AppCompatImageView avatarImage, @NonNull LinearLayout footerLayout,
      @NonNull LoopViewPager loopPager, @NonNull Button actionButton,
      @NonNull ImageView iconImage, @NonNull ProgressBar firstProgress,
      @NonNull ProgressBar secondProgress, @NonNull ProgressBar thirdProgress,
      @NonNull ProgressBar fourthProgress, @NonNull View shadowView,
      @NonNull RelativeLayout overlayLayout, @NonNull Button ctaButton,
      @NonNull SwitchCompat switchToggle, @NonNull TabLayout tabLayout,
      @NonNull TextView hintText, @NonNull LinearLayout leftPanel,
      @NonNull TextView statusText, @NonNull Toolbar toolbar, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull AppCompatTextView titleBadge,
      @NonNull RelativeLayout topBar, @NonNull TextView footerText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.menuLayout = menuLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.includedLayout = includedLayout;
    this.drawerLayout = drawerLayout;
    this.frameContainer = frameContainer;
    this.headerText = headerText;
    this.fab = fab;
    this.dividerView = dividerView;
    this.badgeText = badgeText;
    this.avatarImage = avatarImage;
    this.footerLayout = footerLayout;
    this.loopPager = loopPager;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.firstProgress = firstProgress;
    this.secondProgress = secondProgress;
    this.thirdProgress = thirdProgress;
    this.fourthProgress = fourthProgress;
    this.shadowView = shadowView;
    this.overlayLayout = overlayLayout;
    this.ctaButton = ctaButton;
    this.switchToggle = switchToggle;
    this.tabLayout = tabLayout;
    this.hintText = hintText;
    this.leftPanel = leftPanel;
    this.statusText = statusText;
    this.toolbar = toolbar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.titleBadge = titleBadge;
    this.topBar = topBar;
    this.footerText = footerText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout root only; inner views such as the drawer are reached through their
    // fields.
    return rootView;
  }
}

package shared;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of the home content area: menu button, progress bar, retry panel, in-app update
 * bar and the tab pager. The trailing int of the constructor is the layout variant.
 */
public final class ContentHomeBinding implements ViewBinding {
  @NonNull public final RelativeLayout contentRoot;
  @NonNull public final AppCompatImageView menuImageView;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final LinearLayout retryLayout;
  @NonNull public final AppCompatButton updateButton;
  @NonNull public final RelativeLayout updateLayout;
  @NonNull public final AppCompatTextView updateTextView;
  @NonNull public final ViewPager2 viewPager;
  public final int variant;

  public ContentHomeBinding(@NonNull RelativeLayout contentRoot, @NonNull AppCompatImageView menuImageView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout retryLayout,
      @NonNull AppCompatButton updateButton, @NonNull RelativeLayout updateLayout,
      @NonNull AppCompatTextView updateTextView, @NonNull ViewPager2 viewPager, int variant) {
    this.contentRoot = contentRoot;
    this.menuImageView = menuImageView;
    this.progressBar = progressBar;
    this.retryLayout = retryLayout;
    this.updateButton = updateButton;
    this.updateLayout = updateLayout;
    this.updateTextView = updateTextView;
    this.viewPager = viewPager;
    this.variant = variant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return contentRoot;
  }

  /** The update banner's container (updateLayout). */
  @NonNull
  public RelativeLayout getContainer() {
    return updateLayout;
  }
}

package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/**
 * Card row binding shared by layouts of the same shape. The variant only records which layout was
 * used; every case returns rootLayout.
 */
public final class SixViewBinding2 implements ViewBinding {
  public final int variant;

  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final CardView cardView;

  @NonNull public final AppCompatImageView iconImage;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final View divider;

  /**
   * The variant comes last, after the views. Values other than 0 fall to the default case, which
   * returns the same root.
   */
  public SixViewBinding2(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull View divider, int variant) {
    this.variant = variant;
    this.rootLayout = rootView;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return rootLayout;
      default:
        return rootLayout;
    }
  }

  // The two-line rows (AnalyticsAdapter types 24 and 25) read the views under these names.
  @NonNull
  public AppCompatImageView getImage() {
    return iconImage;
  }

  @NonNull
  public AppCompatTextView getTitle() {
    return titleText;
  }

  @NonNull
  public AppCompatTextView getSubtitle() {
    return subtitleText;
  }

  @NonNull
  public CardView getClickArea() {
    return cardView;
  }

  // The expandable card (ClickListenerAdapter type 3) toggles its details and flips its arrow:
  // the title (an FAQ row's answer, under its question, the subtitle) is the details and the icon the arrow.
  @NonNull
  public View getDetailsLayout() {
    return titleText;
  }

  @NonNull
  public AppCompatImageView getArrowIcon() {
    return iconImage;
  }
}

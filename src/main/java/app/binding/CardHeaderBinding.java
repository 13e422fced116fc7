package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one card header layout; every field is set once in the constructor and never
 * reassigned.
 */
public final class CardHeaderBinding implements ViewBinding {
   public final AppCompatTextView captionText;

   public final RelativeLayout rootLayout;

   public final RelativeLayout contentLayout;

   public final AppCompatTextView footerText;

   public final AppCompatImageView iconImage;

   public final AppCompatTextView labelText;

   public final AppCompatTextView subtitleText;

   public final AppCompatTextView titleText;

   /**
    * Parameter order differs from field order, so callers must pass views by position exactly as
    * listed here.
    */
   public CardHeaderBinding(
      RelativeLayout rootLayout,
      RelativeLayout contentLayout,
      AppCompatTextView titleText,
      AppCompatTextView subtitleText,
      AppCompatImageView iconImage,
      AppCompatTextView captionText,
      AppCompatTextView labelText,
      AppCompatTextView footerText
   ) {
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.iconImage = iconImage;
      this.captionText = captionText;
      this.labelText = labelText;
      this.footerText = footerText;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}

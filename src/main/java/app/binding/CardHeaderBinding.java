/*
 * Wraps the views of a card layout. inflate builds the tree from a layout resource, finds seven
 * children of the root by id and hands them, with the root, to the constructor, whose fields keep
 * them for callers; getRoot and getHeadlineText expose the root and the caption text.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class CardHeaderBinding implements ViewBinding {
   public final AppCompatTextView captionText;

   public final RelativeLayout rootLayout;

   public final RelativeLayout contentLayout;

   public final AppCompatTextView footerText;

   public final AppCompatImageView iconImage;

   public final AppCompatTextView labelText;

   public final AppCompatTextView subtitleText;

   public final AppCompatTextView titleText;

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

   /** The card's headline line (captionText). */
   public final AppCompatTextView getHeadlineText() {
      // Returns the same object as the public captionText field, so both names reach one view.
      return this.captionText;
   }

   /** Inflates the word cloud card (word_cloud_detail_card). */
   public static CardHeaderBinding inflate(android.view.LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the root's layout attributes are not turned
      // into LayoutParams, so the caller attaches the view and supplies its own params. The cast
      // below throws ClassCastException if the layout root is not a RelativeLayout. findViewById
      // results are not checked, so a missing id leaves that field null.
      View root = inflater.inflate(in.quaralix.prep.R.layout.word_cloud_detail_card, null, false);
      return new CardHeaderBinding(
         (RelativeLayout) root,
         root.findViewById(in.quaralix.prep.R.id.wc_content_layout),
         root.findViewById(in.quaralix.prep.R.id.wc_title_text),
         root.findViewById(in.quaralix.prep.R.id.wc_subtitle_text),
         root.findViewById(in.quaralix.prep.R.id.wc_icon_image),
         root.findViewById(in.quaralix.prep.R.id.wc_caption_text),
         root.findViewById(in.quaralix.prep.R.id.wc_label_text),
         root.findViewById(in.quaralix.prep.R.id.wc_footer_text));
   }
}

package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a search list screen; innerBinding is a nested SingleViewBinding.
 */
public final class SearchListBinding implements ViewBinding {
   public final AppCompatImageView iconImage;

   public final RelativeLayout rootLayout;

   public final SingleViewBinding innerBinding;

   public final RecyclerView recyclerView;

   public final AppCompatTextView titleText;

   /**
    * Parameter order differs from field order; pass views exactly as listed.
    */
   public SearchListBinding(
      RelativeLayout rootLayout,
      AppCompatImageView iconImage,
      SingleViewBinding innerBinding,
      RecyclerView recyclerView,
      AppCompatTextView titleText
   ) {
      this.rootLayout = rootLayout;
      this.iconImage = iconImage;
      this.innerBinding = innerBinding;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}

/*
 * Binds a looping banner layout: inflate builds the tree and hands the root to bind, which finds
 * the container, two images and the loop pager by id and stores them with the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import in.quaralix.prep.views.LoopViewPager;

public final class LoopBannerBinding implements ViewBinding {
   public final LoopViewPager bannerPager;

   public final RelativeLayout containerLayout;

   public final ImageView firstImage;

   public final RelativeLayout rootLayout;

   public final ImageView secondImage;

   public LoopBannerBinding(
      RelativeLayout rootLayout,
      RelativeLayout containerLayout,
      ImageView firstImage,
      ImageView secondImage,
      LoopViewPager bannerPager
   ) {
      this.rootLayout = rootLayout;
      this.containerLayout = containerLayout;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.bannerPager = bannerPager;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }


    public static LoopBannerBinding inflate(android.view.LayoutInflater inflater) {
        // Passes a null parent, so the root is left detached and has no parent-generated
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    public static LoopBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams; attachToRoot
        // stays false and the view is added by hand below. With attachToParent true the parent
        // must be non-null, or addView throws.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_loop_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoopBannerBinding bind(android.view.View root) {
        // The findViewById results are cast but not null-checked, so a missing id leaves that
        // field null; a root that is not a RelativeLayout throws ClassCastException.
        return new LoopBannerBinding(
        (RelativeLayout) root,
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_container_layout),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.first_image),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.second_image),
        (LoopViewPager) root.findViewById(in.quaralix.prep.R.id.crs_banner_pager));
    }
}

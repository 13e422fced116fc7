package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import contracts.LayoutBinding;
import in.quaralix.prep.views.LoopViewPager;

/**
 * Holds a looping banner pager with two image views inside a container.
 */
public final class LoopBannerBinding implements LayoutBinding {
   public final LoopViewPager bannerPager;

   public final RelativeLayout containerLayout;

   public final ImageView firstImage;

   public final RelativeLayout rootLayout;

   public final ImageView secondImage;

   /**
    * firstImage and secondImage share a type, so their order of arguments decides which field is
    * which.
    */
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

}

/*
 * Holder for a screen that mixes a web view with a list and state panels. The constructor stores
 * the root, a button, two images, a title, a RecyclerView, loading and empty panels, container
 * layouts and the web view in public final fields. getRoot returns the root; nothing is looked up
 * or checked here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import in.quaralix.prep.views.QuaraLixWebView;

public final class WebViewScreenBinding implements ViewBinding {
   public final AppCompatButton actionButton;

   public final ImageView iconView;

   public final AppCompatImageView badgeImage;

   public final RelativeLayout bottomLayout;

   public final RelativeLayout contentLayout;

   public final FrameLayout containerLayout;

   public final RelativeLayout emptyLayout;

   public final RelativeLayout loadingLayout;

   public final RecyclerView recyclerView;

   public final RelativeLayout rootLayout;

   public final AppCompatTextView titleText;

   public final QuaraLixWebView webView;

   public WebViewScreenBinding(
      RelativeLayout rootLayout,
      AppCompatButton actionButton,
      ImageView iconView,
      AppCompatImageView badgeImage,
      RelativeLayout contentLayout,
      RecyclerView recyclerView,
      RelativeLayout emptyLayout,
      RelativeLayout loadingLayout,
      AppCompatTextView titleText,
      FrameLayout containerLayout,
      RelativeLayout bottomLayout,
      QuaraLixWebView webView
   ) {
      // Five parameters share RelativeLayout as a type (rootLayout, contentLayout, emptyLayout,
      // loadingLayout, bottomLayout) and are spread through the list, so swapped arguments
      // compile; match each argument to its parameter name.
      this.rootLayout = rootLayout;
      this.actionButton = actionButton;
      this.iconView = iconView;
      // iconView is a plain ImageView while badgeImage is an AppCompatImageView, so an
      // AppCompatImageView fits either parameter but a plain ImageView fits only iconView.
      this.badgeImage = badgeImage;
      this.contentLayout = contentLayout;
      this.recyclerView = recyclerView;
      this.emptyLayout = emptyLayout;
      this.loadingLayout = loadingLayout;
      this.titleText = titleText;
      this.containerLayout = containerLayout;
      this.bottomLayout = bottomLayout;
      this.webView = webView;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}

/*
 * Holds a screen's views: a toolbar, a header image, two floating action buttons, an android
 * WebView and a RelativeLayout, along with an ActionHolder passed in beside them. The constructor
 * stores each reference as passed, in field order, and getRoot returns the outer RelativeLayout.
 * There is no inflate or bind method, so the caller finds and supplies every view.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.core2.ActionHolder;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding2 implements ViewBinding {
  public final RelativeLayout rootView;

  public final ActionHolder action;

  public final FloatingActionButton fab;

  public final FloatingActionButton fab2;

  public final ImageView header;

  public final RelativeLayout main;

  public final Toolbar toolbarCommon;

  public final WebView webContent;

  public WebViewBinding2(RelativeLayout rootView, ActionHolder action,
      FloatingActionButton fab,
      FloatingActionButton fab2, ImageView header, RelativeLayout main,
      Toolbar toolbarCommon, WebView webContent) {
    this.rootView = rootView;
    this.action = action;
    this.fab = fab;
    this.fab2 = fab2;
    this.header = header;
    this.main = main;
    this.toolbarCommon = toolbarCommon;
    this.webContent = webContent;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

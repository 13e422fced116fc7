/*
 * Holds a web page screen's views: a QuaraLixWebView, a header image, and a RelativeLayout with a
 * text and a button. The constructor stores each view as passed, in field order, and getRoot
 * returns the outer RelativeLayout; with no inflate or bind method, the caller supplies every
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import in.quaralix.prep.utils.QuaraLixWebView;

import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatButton actionReturn3;

  public final AppCompatImageView headerbg1;

  public final RelativeLayout maintenanceError;

  public final AppCompatTextView noDataTv1;

  public final QuaraLixWebView contentWebView;

  public WebPageBinding(RelativeLayout rootView,
      AppCompatButton actionReturn3, AppCompatImageView headerbg1,
      RelativeLayout maintenanceError, AppCompatTextView noDataTv1,
      QuaraLixWebView contentWebView) {
    this.rootView = rootView;
    this.actionReturn3 = actionReturn3;
    this.headerbg1 = headerbg1;
    this.maintenanceError = maintenanceError;
    this.noDataTv1 = noDataTv1;
    this.contentWebView = contentWebView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

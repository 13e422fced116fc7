/*
 * Inflates a two-text layout whose root is a RelativeLayout and binds its subtitle and title
 * texts. It also records a layout type that getRoot switches on; inflate always passes type 0 and
 * the root for both layout fields.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  /**
   * Read only by getRoot's switch; inflate stores 0.
   */
  public final int layoutType;

  @NonNull public final RelativeLayout rootView;

  /**
   * After inflate this is the same object as rootView.
   */
  @NonNull public final RelativeLayout innerLayout;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final AppCompatTextView titleText;

  public TextPairBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout innerLayout,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both branches return rootView, so for 0 or any other value, say 5, the root is the same.
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(2131558868, null, false);
    // Cast before any lookup, so a root that is not a RelativeLayout throws ClassCastException
    // even when both children exist.
    RelativeLayout innerLayout = (RelativeLayout) view;
    int id;
    missingId: {
      id = 2131362466;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362466);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363198;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363198);
      if (titleText == null) {
        break missingId;
      }

      // Passes the root twice, filling rootView and innerLayout with one view, and fixes
      // layoutType at 0.
      return new TextPairBinding(innerLayout, innerLayout, subtitleText, titleText, 0);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

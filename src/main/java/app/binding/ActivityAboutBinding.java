package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/** View binding of the About screen. */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull public final ScrollView rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final Button cancelButton;
  @NonNull public final Button okButton;
  @NonNull public final AppCompatTextView titleText;
  @NonNull public final AppCompatTextView infoText;
  @NonNull public final AppCompatTextView captionText;
  @NonNull public final View dividerTop;
  @NonNull public final View dividerBottom;

  public ActivityAboutBinding(@NonNull ScrollView rootView, @NonNull Toolbar toolbar,
      @NonNull Button cancelButton, @NonNull Button okButton, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView infoText, @NonNull AppCompatTextView captionText,
      @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.titleText = titleText;
    this.infoText = infoText;
    this.captionText = captionText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

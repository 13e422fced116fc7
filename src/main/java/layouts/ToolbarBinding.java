package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of the included reading_toolbar: the bar, its back button and title.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final AppCompatImageView backButton;
  @NonNull public final AppCompatTextView titleText;

  public ToolbarBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    return new ToolbarBinding(rootView, (Toolbar) rootView.findViewById(R.id.meet_toolbar),
        (AppCompatImageView) rootView.findViewById(R.id.reading_back_button),
        (AppCompatTextView) rootView.findViewById(R.id.title_text));
  }
}

package app.toolbar;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** Binding of the word-cloud screens' included toolbar: the toolbar, its title and a retry icon. */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView errorIcon;

  public ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView errorIcon) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.errorIcon = errorIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    return new ToolbarBinding((RelativeLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.toolbar),
        (AppCompatTextView) rootView.findViewById(R.id.toolbar_title_text),
        (AppCompatImageView) rootView.findViewById(R.id.toolbar_error_icon));
  }
}

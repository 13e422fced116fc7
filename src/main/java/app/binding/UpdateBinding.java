package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;


/**
 * The constructor only stores the root, one button and one icon. Their types are distinct, so a
 * misordered call fails to compile.
 */
public final class UpdateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final AppCompatButton actionButton;

  @NonNull public final AppCompatImageView iconView;

  public UpdateBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton actionButton,
      @NonNull AppCompatImageView iconView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Groups the views of one input row (a linear-layout root, a button, a label and an editable
 * field), all handed in by the caller. Nothing here inflates or looks views up, so each view must
 * be found before construction. getRoot gives the linear layout that a host attaches.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

public final class ButtonEditTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final AppCompatEditText inputText;

  public ButtonEditTextBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView labelText, @NonNull AppCompatEditText inputText) {
    this.rootView = rootView;
    this.button = button;
    this.labelText = labelText;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

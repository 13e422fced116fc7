package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import viewbinding.ViewBinding;

/**
 * Binding for the forgot-password screen. It holds the root CoordinatorLayout, a toolbar, and a
 * form with a text field inside a TextInputLayout and a submit button.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootLayout;

  @NonNull public final Button submitButton;

  @NonNull public final EditText inputField;

  @NonNull public final TextInputLayout inputLayout;

  @NonNull public final LinearLayout formContainer;

  @NonNull public final Toolbar toolbar;

  /**
   * Only stores references. All views must come from the same inflated layout, with rootView as
   * its top view.
   */
  public ActivityForgotPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button submitButton, @NonNull EditText inputField,
      @NonNull TextInputLayout inputLayout, @NonNull LinearLayout formContainer,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.formContainer = formContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}

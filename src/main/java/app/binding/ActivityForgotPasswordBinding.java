/*
 * Holds typed references to the forgot-password screen's views. inflate builds the tree from
 * activity_forgot_password, finds each required child by id and hands them to the constructor.
 * getRoot returns the CoordinatorLayout to attach to the window. A missing child stops
 * construction with a NullPointerException naming that id, so inflate only returns a binding once
 * all five views have been found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootLayout;

  @NonNull public final Button btnSend;

  @NonNull public final EditText inputForgotEmail;

  @NonNull public final TextInputLayout inputForgotEmailLayout;

  @NonNull public final LinearLayout triedWithDataSyncError;

  @NonNull public final Toolbar toolbar;

  /**
   * Stores the references as given and looks nothing up, so a caller other than inflate must pass
   * views from one tree.
   */
  public ActivityForgotPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSend, @NonNull EditText inputForgotEmail,
      @NonNull TextInputLayout inputForgotEmailLayout, @NonNull LinearLayout triedWithDataSyncError,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.btnSend = btnSend;
    this.inputForgotEmail = inputForgotEmail;
    this.inputForgotEmailLayout = inputForgotEmailLayout;
    this.triedWithDataSyncError = triedWithDataSyncError;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own root, which the
    // caller still has to set as content.
    View root = inflater.inflate(R.layout.activity_forgot_password, null, false);
    // id is reassigned before every lookup, so when the chain of null checks falls through it
    // holds the first missing id. For example, if btn_send is found but input_forgot_email is
    // absent, the message names input_forgot_email.
    int id = R.id.btn_send;
    Button btnSend = ViewBindings.findChildViewById(root, id);
    if (btnSend != null) {
      id = R.id.input_forgot_email;
      EditText inputForgotEmail = ViewBindings.findChildViewById(root, id);
      if (inputForgotEmail != null) {
        id = R.id.input_forgot_email_layout;
        TextInputLayout inputForgotEmailLayout = ViewBindings.findChildViewById(root, id);
        if (inputForgotEmailLayout != null) {
          id = R.id.tried_with_data_sync_error;
          LinearLayout triedWithDataSyncError = ViewBindings.findChildViewById(root, id);
          if (triedWithDataSyncError != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar != null) {
              // The cast throws ClassCastException if the layout's root is not a
              // CoordinatorLayout.
              return new ActivityForgotPasswordBinding((CoordinatorLayout) root, btnSend, inputForgotEmail,
                  inputForgotEmailLayout, triedWithDataSyncError, toolbar);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}

package app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** Binding of dialog_player_error: the player's error dialog with its title, message and two buttons. */
public final class ErrorDialogBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final TextView titleText;
  @NonNull public final TextView messageText;
  @NonNull public final TextView firstButton;
  @NonNull public final TextView secondButton;

  private ErrorDialogBinding(@NonNull View v) {
    rootLayout = (ConstraintLayout) v;
    titleText = v.findViewById(R.id.errorDialogTitle);
    messageText = v.findViewById(R.id.errorDialogMessage);
    firstButton = v.findViewById(R.id.errorDialogFirstButton);
    secondButton = v.findViewById(R.id.errorDialogSecondButton);
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return new ErrorDialogBinding(inflater.inflate(R.layout.dialog_player_error, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}

package app.discuss.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

/** Binding of one poll result row (poll_option): the bar container, radio, option text, share. */
public final class PollOptionBinding implements ViewBinding {
  @NonNull public final RelativeLayout root;
  @NonNull public final RelativeLayout progressContainer;
  @NonNull public final RadioButton radioButton;
  @NonNull public final TextView optionText;
  @NonNull public final TextView percentText;

  private PollOptionBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout progressContainer,
      @NonNull RadioButton radioButton, @NonNull TextView optionText, @NonNull TextView percentText) {
    this.root = root;
    this.progressContainer = progressContainer;
    this.radioButton = radioButton;
    this.optionText = optionText;
    this.percentText = percentText;
  }

  @NonNull
  public static PollOptionBinding bind(@NonNull View rootView) {
    int id = R.id.poll_option_progress_container;
    RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
    if (progressContainer != null) {
      id = R.id.poll_option_radio;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton != null) {
        id = R.id.poll_option_text;
        TextView optionText = ViewBindings.findChildViewById(rootView, id);
        if (optionText != null) {
          id = R.id.poll_option_percent;
          TextView percentText = ViewBindings.findChildViewById(rootView, id);
          if (percentText != null) {
            return new PollOptionBinding((RelativeLayout) rootView, progressContainer, radioButton,
                optionText, percentText);
          }
        }
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

/*
 * Inflates the activity_update layout and binds its update button and image, throwing with the
 * resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;


public final class UpdateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final AppCompatButton button;

  @NonNull public final AppCompatImageView image;

  public UpdateBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
  }

  @NonNull
  public static UpdateBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_update, null, false);
    // id is reassigned before the image lookup, so the throw below names whichever view was not
    // found.
    int id = R.id.update_now_button;
    // findChildViewById is generic, so the target type comes from the assignment and no explicit
    // cast appears.
    AppCompatButton button = ViewBindings.findChildViewById(root, id);
    if (button != null) {
      id = R.id.update_image;
      AppCompatImageView image = ViewBindings.findChildViewById(root, id);
      if (image != null) {
        // Reached only when both children were found; the root is cast to RelativeLayout.
        return new UpdateBinding((RelativeLayout) root, button, image);
      }
    }
    // Reached when either lookup returns null; if the button is missing, the image is never looked
    // up.
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of create_post: the post/poll editor; its inner views are looked up by the screen.
 */
public final class CreatePostBinding implements ViewBinding {
  /** The included toolbar: the bar and its title. */
  public static final class ToolbarLayout {
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView titleText;

    ToolbarLayout(@NonNull Toolbar toolbar, @NonNull TextView titleText) {
      this.toolbar = toolbar;
      this.titleText = titleText;
    }
  }

  @NonNull public final LinearLayout rootLayout;
  @NonNull public final ToolbarLayout toolbarLayout;

  public CreatePostBinding(@NonNull LinearLayout rootLayout, @NonNull ToolbarLayout toolbarLayout) {
    this.rootLayout = rootLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.create_post, null, false);
    return new CreatePostBinding((LinearLayout) root,
        new ToolbarLayout((Toolbar) root.findViewById(R.id.meet_toolbar),
            (TextView) root.findViewById(R.id.title_text)));
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of activity_discuss_comment: a post's comments with a composer (text, optional image)
 * at the bottom.
 */
public final class DiscussBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RelativeLayout imagePreviewLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView removeImageButton;

  @NonNull
  public final ImageView attachButton;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ImageView sendButton;

  public DiscussBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
      @NonNull TextView emptyView, @NonNull RelativeLayout imagePreviewLayout,
      @NonNull ImageView previewImage, @NonNull ImageView removeImageButton,
      @NonNull ImageView attachButton, @NonNull EditText commentInput, @NonNull TextView hintView,
      @NonNull ImageView sendButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
    this.imagePreviewLayout = imagePreviewLayout;
    this.previewImage = previewImage;
    this.removeImageButton = removeImageButton;
    this.attachButton = attachButton;
    this.commentInput = commentInput;
    this.hintView = hintView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_discuss_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussBinding bind(@NonNull View rootView) {
    return new DiscussBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.comment_back_button),
        (RecyclerView) rootView.findViewById(R.id.recycler_view),
        (ProgressBar) rootView.findViewById(R.id.progress_bar),
        (TextView) rootView.findViewById(R.id.comment_empty_view),
        (RelativeLayout) rootView.findViewById(R.id.comment_image_preview_layout),
        (ImageView) rootView.findViewById(R.id.comment_image),
        (ImageView) rootView.findViewById(R.id.comment_remove_image),
        (ImageView) rootView.findViewById(R.id.comment_attach_button),
        (EditText) rootView.findViewById(R.id.comment_input),
        (TextView) rootView.findViewById(R.id.hint_text),
        (ImageView) rootView.findViewById(R.id.comment_send_button));
  }
}

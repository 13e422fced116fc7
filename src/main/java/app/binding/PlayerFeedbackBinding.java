package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of the "rate the class" page (fragment_player_feedback): loading view, the rating list,
 * the submit button and the notice (feedbackPanel) that a Submit with a title unrated slides in.
 */
public final class PlayerFeedbackBinding implements ViewBinding {
  @NonNull public final RelativeLayout root;
  @NonNull public final RelativeLayout loadingLayout;
  @NonNull public final LinearLayout feedbackPanel;
  @NonNull public final LinearLayout contentLayout;
  @NonNull public final RecyclerView feedbackList;
  @NonNull public final Button submitButton;

  public PlayerFeedbackBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout loadingLayout,
      @NonNull LinearLayout feedbackPanel, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView feedbackList, @NonNull Button submitButton) {
    this.root = root;
    this.loadingLayout = loadingLayout;
    this.feedbackPanel = feedbackPanel;
    this.contentLayout = contentLayout;
    this.feedbackList = feedbackList;
    this.submitButton = submitButton;
  }

  @NonNull
  public static PlayerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_player_feedback, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(view);
    }
    return new PlayerFeedbackBinding((RelativeLayout) view, view.findViewById(R.id.feedbackLoadingLayout),
        view.findViewById(R.id.feedbackPanel), view.findViewById(R.id.feedbackContentLayout),
        view.findViewById(R.id.feedbackList), view.findViewById(R.id.feedbackSubmitButton));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

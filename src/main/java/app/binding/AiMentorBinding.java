/*
 * Binds the AI mentor chat screen. inflate builds activity_ai_mentor, looks up the loading
 * spinner, the message list and the message-entry footer, and returns a binding whose root is the
 * RelativeLayout. Any missing child ends in a NullPointerException naming its id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBinding;

public final class AiMentorBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final LinearLayout footerLayout;

  public AiMentorBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout footerLayout) {
    this.rootLayout = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AiMentorBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_ai_mentor, null, false);
    int id;
    // The labelled block gives one exit for every missing view. break jumps past the return with
    // id still holding the failed lookup; for example, a layout without messageList reports that
    // id rather than loading.
    missingId: {
      id = R.id.loading;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.parent_messageText;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new AiMentorBinding((RelativeLayout) root, progressBar, recyclerView, footerLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

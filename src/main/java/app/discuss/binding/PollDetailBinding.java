package app.discuss.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a poll post's body: the question, the options block (a list of radio rows) shown
 * before voting, the results block shown after, and the vote count, share and time lines.
 */
public final class PollDetailBinding implements ViewBinding {
  @NonNull public final View root;
  @NonNull public final TextView questionText;
  @NonNull public final RelativeLayout optionsLayout;
  @NonNull public final RelativeLayout resultsLayout;
  @NonNull public final ImageView pollIcon;
  @NonNull public final TextView votesText;
  @NonNull public final TextView votesPercentText;
  @NonNull public final TextView timeText;
  @NonNull public final TextView countText;
  @NonNull public final RecyclerView optionsList;

  public PollDetailBinding(@NonNull View root, @NonNull TextView questionText,
      @NonNull RelativeLayout optionsLayout, @NonNull RelativeLayout resultsLayout,
      @NonNull ImageView pollIcon, @NonNull TextView votesText, @NonNull TextView votesPercentText,
      @NonNull TextView timeText, @NonNull TextView countText, @NonNull RecyclerView optionsList) {
    this.root = root;
    this.questionText = questionText;
    this.optionsLayout = optionsLayout;
    this.resultsLayout = resultsLayout;
    this.pollIcon = pollIcon;
    this.votesText = votesText;
    this.votesPercentText = votesPercentText;
    this.timeText = timeText;
    this.countText = countText;
    this.optionsList = optionsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

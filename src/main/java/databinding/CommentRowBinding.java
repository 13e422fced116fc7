package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.utils.ExpandableTextView;

/**
 * View binding of comment_row, the AI-mentor guidance card: the rationale text, the learning-goal
 * and question-information grids, the question label and text, and the coloured side bar.
 * kind tells the layouts sharing this binding apart.
 */
public final class CommentRowBinding implements ViewBinding {
  @NonNull public final CardView rootView;
  @NonNull public final CardView cardView;
  @NonNull public final ExpandableTextView rationale;
  @NonNull public final RecyclerView learningGoalRecycler;
  @NonNull public final RecyclerView questionInformationRecycler;
  @NonNull public final TextView questionlable;
  @NonNull public final TextView question;
  @NonNull public final View greenBar;
  public final int kind;

  public CommentRowBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ExpandableTextView rationale, @NonNull RecyclerView learningGoalRecycler,
      @NonNull RecyclerView questionInformationRecycler, @NonNull TextView questionlable,
      @NonNull TextView question, @NonNull View greenBar, int kind) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rationale = rationale;
    this.learningGoalRecycler = learningGoalRecycler;
    this.questionInformationRecycler = questionInformationRecycler;
    this.questionlable = questionlable;
    this.question = question;
    this.greenBar = greenBar;
    this.kind = kind;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}

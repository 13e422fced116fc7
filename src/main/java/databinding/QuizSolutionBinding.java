package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of activity_quiz_solution: the daily quiz screen (date strip, the day's quiz card, its
 * questions and, once submitted, the solutions).
 */
public final class QuizSolutionBinding implements ViewBinding {
  /** The toolbar row: back, title and the calendar icon. */
  public static final class Header {
    @NonNull public final ImageView back;
    @NonNull public final TextView titleText;
    @NonNull public final ImageView icon;

    Header(@NonNull ImageView back, @NonNull TextView titleText, @NonNull ImageView icon) {
      this.back = back;
      this.titleText = titleText;
      this.icon = icon;
    }
  }

  @NonNull public final LinearLayout rootView;
  @NonNull public final Header header;
  @NonNull public final RecyclerView dateRecycler;
  @NonNull public final RelativeLayout centralBackground;
  @NonNull public final TextView quizTitle;
  @NonNull public final TextView quizResult;
  @NonNull public final Button startButton;
  @NonNull public final LinearLayout questionPanel;
  @NonNull public final TextView questionNumber;
  @NonNull public final TextView questionText;
  @NonNull public final LinearLayout optionsLayout;
  @NonNull public final TextView solutionText;
  @NonNull public final Button previousButton;
  @NonNull public final Button nextButton;
  @NonNull public final Button submitButton;

  public QuizSolutionBinding(@NonNull LinearLayout rootView, @NonNull Header header,
      @NonNull RecyclerView dateRecycler, @NonNull RelativeLayout centralBackground,
      @NonNull TextView quizTitle, @NonNull TextView quizResult, @NonNull Button startButton,
      @NonNull LinearLayout questionPanel, @NonNull TextView questionNumber,
      @NonNull TextView questionText, @NonNull LinearLayout optionsLayout,
      @NonNull TextView solutionText, @NonNull Button previousButton, @NonNull Button nextButton,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.header = header;
    this.dateRecycler = dateRecycler;
    this.centralBackground = centralBackground;
    this.quizTitle = quizTitle;
    this.quizResult = quizResult;
    this.startButton = startButton;
    this.questionPanel = questionPanel;
    this.questionNumber = questionNumber;
    this.questionText = questionText;
    this.optionsLayout = optionsLayout;
    this.solutionText = solutionText;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quiz_solution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizSolutionBinding bind(@NonNull View root) {
    Header header = new Header((ImageView) root.findViewById(R.id.reading_back_button),
        (TextView) root.findViewById(R.id.title_text),
        (ImageView) root.findViewById(R.id.quiz_calendar_icon));
    return new QuizSolutionBinding((LinearLayout) root, header,
        (RecyclerView) root.findViewById(R.id.quiz_date_recycler),
        (RelativeLayout) root.findViewById(R.id.quiz_central_background),
        (TextView) root.findViewById(R.id.quiz_title),
        (TextView) root.findViewById(R.id.quiz_result),
        (Button) root.findViewById(R.id.quiz_start_button),
        (LinearLayout) root.findViewById(R.id.quiz_question_panel),
        (TextView) root.findViewById(R.id.quiz_question_number),
        (TextView) root.findViewById(R.id.quiz_question_text),
        (LinearLayout) root.findViewById(R.id.quiz_options),
        (TextView) root.findViewById(R.id.quiz_solution_text),
        (Button) root.findViewById(R.id.quiz_previous),
        (Button) root.findViewById(R.id.quiz_next),
        (Button) root.findViewById(R.id.quiz_submit));
  }
}

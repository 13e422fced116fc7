package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding for layout fragment_solution_question (QuestionFragment): one question of a solution or
 * quiz review: number and time, the question (with its banner), expandable passage, options,
 * result, the solution (with its banners) and the report / notes buttons.
 */
public final class FragmentSolutionQuestionBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final android.widget.LinearLayout cardLayout;
    public final android.widget.TextView questionNumberText;
    public final android.widget.TextView questionCountText;
    public final android.widget.LinearLayout timeTakenLayout;
    public final android.widget.TextView timeTakenText;
    public final in.quaralix.prep.views.QuaraLixWebView questionBannerWebView;
    public final in.quaralix.prep.views.QuaraLixWebView questionWebView;
    public final android.widget.LinearLayout expandButton;
    public final android.widget.TextView expandText;
    public final android.widget.ImageView expandIcon;
    public final androidx.recyclerview.widget.RecyclerView optionsRecyclerView;
    public final android.widget.LinearLayout resultLayout;
    public final android.widget.TextView resultText;
    public final android.widget.LinearLayout quizResultLayout;
    public final android.widget.TextView quizResultText;
    public final android.widget.Button viewSolutionButton;
    public final android.widget.LinearLayout solutionLayout;
    public final in.quaralix.prep.views.QuaraLixWebView solutionBannerWebView;
    public final in.quaralix.prep.views.QuaraLixWebView solutionWebView;
    public final in.quaralix.prep.views.QuaraLixWebView solutionEndBannerWebView;
    public final android.widget.Button reportButton;
    public final android.widget.Button notesButton;
    public final android.widget.RelativeLayout contentLayout;

    private FragmentSolutionQuestionBinding(View root) {
        rootView = (NestedScrollView) root;
        contentLayout = (android.widget.RelativeLayout) root.findViewById(R.id.contentLayout);
        cardLayout = (android.widget.LinearLayout) root.findViewById(R.id.cardLayout);
        questionNumberText = (android.widget.TextView) root.findViewById(R.id.questionNumberText);
        questionCountText = (android.widget.TextView) root.findViewById(R.id.questionCountText);
        timeTakenLayout = (android.widget.LinearLayout) root.findViewById(R.id.timeTakenLayout);
        timeTakenText = (android.widget.TextView) root.findViewById(R.id.timeTakenText);
        questionBannerWebView = (in.quaralix.prep.views.QuaraLixWebView) root.findViewById(R.id.questionBannerWebView);
        questionWebView = (in.quaralix.prep.views.QuaraLixWebView) root.findViewById(R.id.questionWebView);
        expandButton = (android.widget.LinearLayout) root.findViewById(R.id.expandButton);
        expandText = (android.widget.TextView) root.findViewById(R.id.expandText);
        expandIcon = (android.widget.ImageView) root.findViewById(R.id.expandIcon);
        optionsRecyclerView = (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.optionsRecyclerView);
        resultLayout = (android.widget.LinearLayout) root.findViewById(R.id.resultLayout);
        resultText = (android.widget.TextView) root.findViewById(R.id.resultText);
        quizResultLayout = (android.widget.LinearLayout) root.findViewById(R.id.quizResultLayout);
        quizResultText = (android.widget.TextView) root.findViewById(R.id.quizResultText);
        viewSolutionButton = (android.widget.Button) root.findViewById(R.id.viewSolutionButton);
        solutionLayout = (android.widget.LinearLayout) root.findViewById(R.id.solutionLayout);
        solutionBannerWebView = (in.quaralix.prep.views.QuaraLixWebView) root.findViewById(R.id.solutionBannerWebView);
        solutionWebView = (in.quaralix.prep.views.QuaraLixWebView) root.findViewById(R.id.solutionWebView);
        solutionEndBannerWebView = (in.quaralix.prep.views.QuaraLixWebView) root.findViewById(R.id.solutionEndBannerWebView);
        reportButton = (android.widget.Button) root.findViewById(R.id.reportButton);
        notesButton = (android.widget.Button) root.findViewById(R.id.notesButton);
    }

    public static FragmentSolutionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return new FragmentSolutionQuestionBinding(inflater.inflate(R.layout.fragment_solution_question, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Holds the views of a CardView-rooted summary: twelve TextViews for counts, scores, time taken
 * and two actions, each set once through the constructor; getRoot returns the card.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class SummaryBinding implements ViewBinding {
    public final CardView rootView;

    public final TextView attempt;

    public final TextView correct;

    public final TextView incorrect;

    public final TextView luckyGuessCounterText;

    public final TextView markedAsDifficultCounterText;

    public final TextView negative;

    public final TextView netScore;

    /**
     * reviewButton and viewSolutionsButton are typed as TextView, so only TextView methods are
     * available on them without a cast.
     */
    public final TextView reviewButton;

    public final TextView score;

    public final TextView skipped;

    public final TextView timeTakenText;

    public final TextView viewSolutionsButton;

    /**
     * All twelve view parameters share the TextView type, so the compiler catches no reordering,
     * and arguments must follow the field order exactly.
     */
    public SummaryBinding(
            CardView rootView,
            TextView attempt,
            TextView correct,
            TextView incorrect,
            TextView luckyGuessCounterText,
            TextView markedAsDifficultCounterText,
            TextView negative,
            TextView netScore,
            TextView reviewButton,
            TextView score,
            TextView skipped,
            TextView timeTakenText,
            TextView viewSolutionsButton
    ) {
        this.rootView = rootView;
        this.attempt = attempt;
        this.correct = correct;
        this.incorrect = incorrect;
        this.luckyGuessCounterText = luckyGuessCounterText;
        this.markedAsDifficultCounterText = markedAsDifficultCounterText;
        this.negative = negative;
        this.netScore = netScore;
        this.reviewButton = reviewButton;
        this.score = score;
        this.skipped = skipped;
        this.timeTakenText = timeTakenText;
        this.viewSolutionsButton = viewSolutionsButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}

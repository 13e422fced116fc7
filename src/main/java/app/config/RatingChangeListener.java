/*
 * Rating bar listener that keeps the rating at 1 or above. It mirrors the rating into a number
 * label and a feedback text taken from the host's ratingLabels.
 */
package app.config;

import android.widget.RatingBar;
import android.widget.TextView;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final TextView feedbackLabel;
    public final DialogHelper host;
    public final TextView ratingLabel;

    public RatingChangeListener(DialogHelper dialogHelper, TextView textView, TextView textView2) {
        this.host = dialogHelper;
        this.ratingLabel = textView;
        this.feedbackLabel = textView2;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        try {
            // Below 1, the bar is forced back to 1. Otherwise, e.g. 3.5 shows "3.5" and picks
            // ratingLabels[2], since the value is truncated before subtracting one. Errors such as
            // a too-short array are ignored.
            if (rating < 1.0f) {
                ratingBar.setRating(1.0f);
                this.ratingLabel.setText("1.0");
                this.feedbackLabel.setText(((String[]) this.host.ratingLabels)[0]);
            } else {
                this.ratingLabel.setText("" + rating);
                this.feedbackLabel.setText(((String[]) this.host.ratingLabels)[((int) rating) - 1]);
            }
        } catch (Exception e) {
        }
    }
}

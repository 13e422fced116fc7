/*
 * Keeps a RatingBar at the value parsed from ratingText on every change; the text is parsed each
 * time, so non-numeric text throws NumberFormatException from the callback.
 */
package app.config;

import android.widget.RatingBar;

public final class RatingStringListener implements RatingBar.OnRatingBarChangeListener {

    public final RatingBar ratingBar;

    public final String ratingText;

    public RatingStringListener(RatingBar ratingBar, String ratingText) {
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
    }

    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        float fixedRating = Float.parseFloat(ratingText);
        ratingBar.setRating(fixedRating);
    }
}

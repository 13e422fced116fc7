/*
 * Pins the held RatingBar at 5: any rating change, whether from the user or not, sets it back to
 * 5.0.
 */
package app.config;

import android.widget.RatingBar;

public final class RatingBarMaxListener implements RatingBar.OnRatingBarChangeListener {

    public final RatingBar ratingBar;

    public RatingBarMaxListener(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        ratingBar.setRating(5.0F);
    }
}

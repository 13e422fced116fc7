/*
 * Stores each rating change in one slot of a shared float array chosen by index. Indices 0 to 3
 * map to their own slot, and any other index, negatives included, writes slot 4, so the array must
 * reach the slot in use.
 */
package app.config;

import android.widget.RatingBar;

public final class RatingBarIndexSetter implements RatingBar.OnRatingBarChangeListener {

    public final int index;

    public final float[] values;

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (index) {
            case 0:
                values[0] = rating;
                break;
            case 1:
                values[1] = rating;
                break;
            case 2:
                values[2] = rating;
                break;
            case 3:
                values[3] = rating;
                break;
            default:
                values[4] = rating;
        }

    }

    public RatingBarIndexSetter(float[] values, int index) {
        this.index = index;
        this.values = values;
    }
}

/*
 * Mutable holder for text fields, score values, and lists of attachments and ratings plus an
 * extras map. It also computes an average over its rating items, counting only positive ratings.
 */
package app.rating;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RatingStats {
    public String body;
    public final ArrayList attachments;
    public app.reply.ReplyInfo reply;
    public String title;
    public List ratings;
    public HashMap extras;
    public String subtitle;
    public float total;
    public float score;
    public float richType;
    public float maxScore;
    public String tag;
    public float sum;

    public RatingStats() {
        this.attachments = new ArrayList();
        this.ratings = new ArrayList();
        this.extras = new HashMap();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
    }

    /**
     * Averages only ratings above zero. For example, 4, 0 and 2 give 6 / 2 = 3. The result is 0
     * when the list is empty or no rating is positive, so there is never a division by zero.
     */
    public final float averageRating() {
        float sum = 0;
        float countofValidRatings = 0;
        float averageRating = 0;
        // Each entry is cast to RatingItem, so any other element type throws ClassCastException
        // here.
        for (RatingItem ratingItem : (List<RatingItem>) ratings) {
            if (ratingItem.rating > 0) {
                sum += ratingItem.rating;
                countofValidRatings += 1;
            }
        }
        if (sum > 0) {
            averageRating = sum / countofValidRatings;
        }
        return averageRating;
    }
}

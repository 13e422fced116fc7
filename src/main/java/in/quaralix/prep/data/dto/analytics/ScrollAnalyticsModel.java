/*
 * Pairs a scroll direction with a position, and the constructor takes direction first, the reverse
 * of the field order.
 */
package in.quaralix.prep.data.dto.analytics;

/**
 * Scroll Analytics Model class
 */
public class ScrollAnalyticsModel {

    public int currentPosition;
    public String direction;

    public ScrollAnalyticsModel(String direction, int currentPosition) {
        super();
        this.currentPosition = currentPosition;
        this.direction = direction;
    }
}

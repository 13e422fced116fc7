/*
 * Carries one scroll position integer, stored unchanged by the constructor.
 */
package in.quaralix.prep.data.dto.test;

public class ScrollFilter {
    public int scrollPosition;

    public ScrollFilter(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }
}

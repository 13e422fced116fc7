/*
 * Holds a starting index and a last index as public fields; the constructor does not check their
 * order.
 */
package in.quaralix.prep.data.dto.test;

public class TestFilterIndexPosition {
    public int startingIndex;
    public int lastIndex;


    public TestFilterIndexPosition(int startingIndex, int lastIndex) {
        this.startingIndex = startingIndex;
        this.lastIndex = lastIndex;
    }
}

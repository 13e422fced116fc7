/*
 * Maps the chars from start to end onto consecutive ids starting at glyphId; only end can change
 * after construction.
 */
package app.cmap;

public final class CodeRange {
    public final char start;
    public char end;
    public final int glyphId;

    public CodeRange(char start, char end, int glyphId) {
        this.start = start;
        this.end = end;
        this.glyphId = glyphId;
    }
}

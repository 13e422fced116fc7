// Stand-in for anastr's speedviewlib Section (not served): a coloured arc of a gauge from startOffset to
// endOffset (fractions 0..1 of the range). M is the shrunk library's name for the owning gauge.
package com.github.anastr.speedviewlib.components;

import com.github.anastr.speedviewlib.Gauge;

public class Section {
    public final int color;
    public final float width;
    public final float startOffset;
    public final float endOffset;
    public final float padding;
    /** The gauge this section is drawn on; null once removed. */
    public Gauge M;

    public Section(int color, int width, float startOffset, float endOffset, float padding) {
        this.color = color;
        this.width = width;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.padding = padding;
    }
}

/*
 * Mutable holder for PDF text and line values such as spacing, font, size, width, rise and dash
 * phase. clone copies every field, so the copy shares the same PDFont object.
 */
package pdf.content;

import com.tom_roush.pdfbox.pdmodel.font.PDFont;

public final class GraphicsParams implements Cloneable {
    public float charSpacing;
    public float dashPhase;
    public PDFont font;
    public float fontSize;
    public float lineWidth;
    public float rise;
    public float wordSpacing;

    public GraphicsParams() {
    }

    @Override
    public final GraphicsParams clone() {
        try {
            return (GraphicsParams) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}

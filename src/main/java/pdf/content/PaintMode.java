/*
 * Eight path painting choices: fill, stroke, both or neither, each with or without clipping.
 */
package pdf.content;

public enum PaintMode {
    FILL,
    STROKE,
    FILL_STROKE,
    NEITHER,
    FILL_CLIP,
    STROKE_CLIP,
    FILL_STROKE_CLIP,
    NEITHER_CLIP;

    public static final PaintMode[] ALL_MODES = values();

    PaintMode() {
    }
}

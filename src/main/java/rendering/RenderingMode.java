/*
 * Output modes for rendering: pretty, debug or none.
 */
package rendering;

public enum RenderingMode {
    PRETTY,
    DEBUG,
    NONE
}

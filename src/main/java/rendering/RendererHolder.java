/*
 * Holds a single shared instance and no state.
 */
package rendering;

public final class RendererHolder {
    public static final RendererHolder INSTANCE = new RendererHolder();
}

/*
 * The three ways the override and open modifiers can be rendered.
 */
package rendering;

public enum OverrideRenderingPolicy {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE
}

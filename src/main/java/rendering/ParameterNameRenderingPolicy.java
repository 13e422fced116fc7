/*
 * Options for which parameter names get rendered.
 */
package rendering;

public enum ParameterNameRenderingPolicy {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}

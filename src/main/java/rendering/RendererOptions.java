/*
 * Settings for a descriptor renderer: modifier sets, excluded annotations and parameter-name
 * handling. It also has switches for companion objects, primary constructors, type parameters,
 * normalized types and debug output, plus a reset to defaults.
 */
package rendering;

import java.util.LinkedHashSet;
import java.util.Set;

public interface RendererOptions {
    void resetDefaults();

    void setWithDefinedIn();

    void setRenderCompanionObject();

    void setModifiers(Set set);

    boolean isIncludeAnnotations();

    void setExcludedAnnotations(LinkedHashSet linkedHashSet);

    void setUseTypeParameters();

    void setParameterNameRenderer(ParameterRenderer parameterRenderer);

    void setParameterNamesPolicy(ParameterNameRenderingPolicy parameterNameRenderingPolicy);

    void setRenderPrimaryConstructor();

    void setAlwaysRenderModifiers();

    Set getModifiers();

    boolean isOverrideWithUnit();

    void setNormalizeTypes();

    void setDebugOutput();
}

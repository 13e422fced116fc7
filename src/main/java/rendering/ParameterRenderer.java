/*
 * Callback that produces text for a classifier descriptor, given the descriptor renderer in use.
 */
package rendering;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;

public interface ParameterRenderer {
    public String render(ClassifierDescriptor typeConstructor, DescriptorRenderer nameValuePair);
}

/*
 * Declares one yes-or-no check of a function descriptor against a class descriptor.
 */
package app.graph;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;

public interface Applicability {
    boolean isApplicable(ClassDescriptor ref, SimpleFunctionDescriptor callback);
}

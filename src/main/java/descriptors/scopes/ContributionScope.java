/*
 * Contract for scopes that find a classifier by name at a lookup location and that list
 * descriptors chosen by a kind filter together with a per-item callback.
 */
package descriptors.scopes;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ContributionScope {
    ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location);

    Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 itemCallback);
}

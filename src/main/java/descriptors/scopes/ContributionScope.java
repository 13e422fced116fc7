package descriptors.scopes;

import java.util.Collection;

import functionapi.ItemCallback;
import types.TypeConstructor;
import lookup.DelegatingRunnable;
import naming.RotationListener;

/**
 * Lookup of classifiers by name and of descriptors narrowed by a kind filter and callback.
 */
public interface ContributionScope {
    TypeConstructor getContributedClassifier(RotationListener rotationListener, DelegatingRunnable delegatingRunnable);

    Collection getContributedDescriptors(KindFilter kindFilter, ItemCallback itemCallback);
}

package app.graph;

import symbols.HandleNewsDetailsRef;
import symbols.ItemClickCallback;

/**
 * Single predicate deciding whether a callback applies to a ref.
 */
public interface Applicability {
    boolean isApplicable(HandleNewsDetailsRef ref, ItemClickCallback callback);
}

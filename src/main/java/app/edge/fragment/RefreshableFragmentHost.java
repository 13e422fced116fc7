/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package app.edge.fragment;

public interface RefreshableFragmentHost {
}

package app.solution;

/**
 * Type of the component that injects a fragment.
 */
public interface FragmentInjector {
}

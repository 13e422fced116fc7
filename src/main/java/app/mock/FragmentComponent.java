/*
 * Empty interface; ComponentFragmentBaseC casts the generated component to this type.
 */
package app.mock;

public interface FragmentComponent {
}

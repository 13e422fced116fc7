/*
 * Empty marker interface that DaggerFragmentWrapper casts its generated component to.
 */
package app.currentaffairs;

public interface FragmentEntryPointAlt {
}

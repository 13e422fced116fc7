/*
 * Empty marker interface that DaggerFragmentBase casts its generated component to.
 */
package app.currentaffairs;

public interface FragmentEntryPoint {
}

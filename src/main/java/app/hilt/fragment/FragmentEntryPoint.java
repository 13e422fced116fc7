package app.hilt.fragment;

/**
 * Component type expected by {@link HiltBaseFragmentC}.
 */
public interface FragmentEntryPoint {}

package app.hilt.fragment;

/**
 * Component type expected by {@link HiltBaseFragmentB}.
 */
public interface ActivityEntryPoint {}

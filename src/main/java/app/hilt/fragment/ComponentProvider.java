package app.hilt.fragment;

/**
 * Component type expected by {@link HiltBaseFragmentA}.
 */
public interface ComponentProvider {}

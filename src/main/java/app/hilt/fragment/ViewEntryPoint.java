package app.hilt.fragment;

/**
 * Component type expected by {@link HiltBaseFragmentD}.
 */
public interface ViewEntryPoint {}

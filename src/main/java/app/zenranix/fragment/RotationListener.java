package app.zenranix.fragment;

/**
 * Injector of ZenraNixFragment: cast target for the fragment component in InjectedFragment
 * (the fragment has no members to inject).
 */
public interface RotationListener {}

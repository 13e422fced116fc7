package app.fragment.component;

/**
 * Injector of PaymentWebFragment: cast target for the fragment component in
 * ComponentInjectedFragment (the fragment has no members to inject).
 */
public interface PaymentWebFragment_GeneratedInjector {}

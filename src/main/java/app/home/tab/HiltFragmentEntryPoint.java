package app.home.tab;

/** Type through which the fragment's generated component is accessed for injection. */
public interface HiltFragmentEntryPoint {
}

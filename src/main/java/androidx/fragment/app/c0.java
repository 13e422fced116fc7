package androidx.fragment.app;

/** A pending fragment operation, named in the transition log. */
public interface c0 {
}

package supply;

/**
 * Supplies a single value; callers cast the returned Object themselves.
 */
public interface ValueProvider {
    Object provideValue();
}

/*
 * Flag set whose mask is zero, shared as one instance.
 */
package descriptors.scopes;

public final class EmptyFlagSet extends FlagSet {
    public static final EmptyFlagSet INSTANCE = new EmptyFlagSet();

    @Override
    public int getFlags() {
        return 0;
    }
}

/*
 * Base type supplying an int flag mask; toString gives the subclass's simple name.
 */
package descriptors.scopes;

public abstract class FlagSet {

    public abstract int getFlags();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}

package descriptors.scopes;

/**
 * Flag set holding every bit of the full mask except the first and second masks.
 */
public final class AllFlagsSet extends FlagSet {
    public static final AllFlagsSet INSTANCE = new AllFlagsSet();
    public static final int ALL_FLAGS;

    @Override
    public int getFlags() {
        return ALL_FLAGS;
    }

    static {
        // full mask with the first and second masks cleared
        int fullMask = KindFilter.fullMask;
        int firstMask = KindFilter.firstMask;
        // Computed once in the static initializer, so later changes to KindFilter masks are not
        // seen.
        ALL_FLAGS = ~(KindFilter.secondMask | firstMask) & fullMask;
    }
}

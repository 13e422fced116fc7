package descriptors.scopes;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

/**
 * Flag set holding every bit of the full mask except the function and variable masks.
 */
public final class AllFlagsSet extends FlagSet {
    public static final AllFlagsSet INSTANCE = new AllFlagsSet();
    public static final int ALL_FLAGS;

    @Override
    public int getFlags() {
        return ALL_FLAGS;
    }

    static {
        // full mask with the function and variable masks cleared
        int fullMask = DescriptorKindFilter.Companion.getALL_KINDS_MASK();
        int firstMask = DescriptorKindFilter.Companion.getFUNCTIONS_MASK();
        // Computed once in the static initializer, so later changes to DescriptorKindFilter masks are not
        // seen.
        ALL_FLAGS = ~(DescriptorKindFilter.Companion.getVARIABLES_MASK() | firstMask) & fullMask;
    }
}

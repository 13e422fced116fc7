package rendering;

public enum ArgumentsParenthesization {
    /**
     * Mask 3 has bit 0 set, so both flags end up false.
     */
    NO_ARGUMENTS(3, false),
    /**
     * Mask 2 has bit 0 clear, so parenthesize stays true and alwaysParenthesize is false.
     */
    UNLESS_EMPTY(2, true),
    ALWAYS_PARENTHESIZED(true, true);

    public final boolean parenthesize;
    public final boolean alwaysParenthesize;

    // Bit 0 of the mask makes the first flag fall back to false; the second flag is always false
    ArgumentsParenthesization(int defaultsMask, boolean parenthesize) {
        this((defaultsMask & 1) != 0 ? false : parenthesize, false);
    }

    ArgumentsParenthesization(boolean parenthesize, boolean alwaysParenthesize) {
        this.parenthesize = parenthesize;
        this.alwaysParenthesize = alwaysParenthesize;
    }
}

package in.quaralix.prep.data.remote;

/** String outline: joins two parts in order. */
public final class StringUtil {
    private StringUtil() {}

    public static String join(String first, String second) {
        return first.concat(second);
    }
}

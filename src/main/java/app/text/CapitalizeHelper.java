package app.text;

/** String outline: a StringBuilder that starts with the given first part. */
public final class CapitalizeHelper {
    private CapitalizeHelper() {}

    public static StringBuilder capitalize(String first) {
        return new StringBuilder(first);
    }
}

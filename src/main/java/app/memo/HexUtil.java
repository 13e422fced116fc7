package app.memo;

/** Hex digits and the shared 64-char buffer a SHA-256 digest is written into as hex. */
public final class HexUtil {
    public static final char[] hexChars = "0123456789abcdef".toCharArray();
    public static final char[] scratch = new char[64];

    private HexUtil() {}
}

/*
 * Holds one shared instance, INSTANCE, which is created when the class loads and has no state.
 */
package app.flags;

public final class FlagsHolder {
   public static final FlagsHolder INSTANCE = new FlagsHolder();
}

/*
 * Publishes a static slot index that the static initializer fixes at zero.
 */
package app.threading;

public abstract class ThreadLocalCache {
    public static final int slotIndex;

    static {
        slotIndex = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal();
        }
    }
}

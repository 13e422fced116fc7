/*
 * Key type with a single shared instance.
 */
package coroutines2;

public final class ElementKey implements CoroutineKey {
    public static final ElementKey INSTANCE = new ElementKey();
}

/*
 * Callable that exposes a getter typed as FieldCallable.
 */
package app.reflect;

public interface ListProperty extends CallableBase {
    FieldCallable getGetter();
}

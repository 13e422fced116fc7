/*
 * ListProperty that also exposes a setter typed as ConstructorCallable.
 */
package app.reflect;

public interface ExtensionCallable extends ListProperty {
    ConstructorCallable getSetter();
}

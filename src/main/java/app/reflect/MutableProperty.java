/*
 * Property readable and writable per receiver, with its setter typed as DescribedFunction.
 */
package app.reflect;

public interface MutableProperty extends PropertyAccessor, ExtensionCallable {
    DescribedFunction getSetter();

    void set(Object receiver, Object value);
}

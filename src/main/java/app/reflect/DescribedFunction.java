package app.reflect;

import functionapi.SuspendFunction2;

/**
 * Adds no members. MutableProperty.getSetter narrows its return to this type.
 */
public interface DescribedFunction extends ConstructorCallable, SuspendFunction2 {
}

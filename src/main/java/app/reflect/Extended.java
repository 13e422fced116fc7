package app.reflect;

import functionapi.SuspendFunction2;

/**
 * ExtendedHolder.getGetter returns this type. It declares no members itself.
 */
public interface Extended extends FieldCallable, SuspendFunction2 {
}

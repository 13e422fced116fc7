/*
 * exceptionOrNull returns the exception held by a Failure object, and null for any other object,
 * including null.
 */
package app.lazy;

import java.io.Serializable;

public abstract class LazyResults implements Serializable {
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }
}

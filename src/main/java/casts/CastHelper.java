package casts;

/**
 * The check a compiler leaves where a value is cast to a type that nothing implements (the request
 * queue's event listener): it fails for any value that is not null.
 */
public final class CastHelper {
    private CastHelper() {
    }

    public static void checkCast(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName());
        }
    }
}

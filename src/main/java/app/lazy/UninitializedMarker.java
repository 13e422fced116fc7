/*
 * A single identity object marking a lazy value as not yet computed.
 */
package app.lazy;

public final class UninitializedMarker {
    public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker();
}

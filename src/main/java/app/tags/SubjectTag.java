/*
 * A stateless TagRegistry subclass whose instances serve as the values for most names in the
 * registry map.
 */
package app.tags;

public final class SubjectTag extends TagRegistry {
    public SubjectTag() {
    }
}

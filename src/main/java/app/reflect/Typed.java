package app.reflect;

/**
 * Subtype of ClassifierElement that declares no members of its own.
 */
public interface Typed extends ClassifierElement {
}

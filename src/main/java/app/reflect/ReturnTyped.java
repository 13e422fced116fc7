package app.reflect;

/**
 * Returned by CallableBase.getReturnType. It adds nothing beyond ReflectElement.
 */
public interface ReturnTyped extends ReflectElement {
}

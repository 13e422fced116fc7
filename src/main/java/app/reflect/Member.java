package app.reflect;

/**
 * Implementers must also satisfy ContainerElement, ReflectElement and ClassifierElement.
 */
public interface Member extends ContainerElement, ReflectElement, ClassifierElement {
    Object getDefaultValue();

    String getJvmName();

    String getSignature();

    boolean isAbstract();

    boolean isFinalModifier();
}

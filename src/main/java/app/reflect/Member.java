/*
 * Kotlin classifier and declaration container contract that adds a default value, a JVM name, a
 * signature and two modifier flags.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KDeclarationContainer;

public interface Member extends KDeclarationContainer, KAnnotatedElement, KClassifier {
    Object getDefaultValue();

    String getJvmName();

    String getSignature();

    boolean isAbstract();

    boolean isFinalModifier();
}

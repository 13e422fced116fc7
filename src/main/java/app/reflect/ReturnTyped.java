/*
 * Marker type for return types that carries only annotated-element behavior.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;

public interface ReturnTyped extends KAnnotatedElement {
}

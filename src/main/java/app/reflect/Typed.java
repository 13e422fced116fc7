/*
 * Marker subtype of KClassifier that adds no members.
 */
package app.reflect;

import kotlin.reflect.KClassifier;

public interface Typed extends KClassifier {
}

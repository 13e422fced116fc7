/*
 * Empty marker interface for the lesson coroutine package; it declares no methods.
 */
package app.lesson.coroutine;

public interface LessonComponentMarker
{
}

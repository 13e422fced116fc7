/*
 * Interface with no members and no behavior, usable as a type tag.
 */
package app.prep.markers;

public interface SummaryMarker {
}

/*
 * Marker interface with no members; the fragment base class casts its generated component to it.
 */
package app.pdf;

public interface HiltComponentHolder {
}

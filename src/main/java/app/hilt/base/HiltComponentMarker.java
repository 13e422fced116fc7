/*
 * Empty marker interface; HiltFragmentBaseD casts its generated component to this type.
 */
package app.hilt.base;

public interface HiltComponentMarker
{
}

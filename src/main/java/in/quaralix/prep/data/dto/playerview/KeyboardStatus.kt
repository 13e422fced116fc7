/*
 * Carries the keyboard height in pixels as a mutable integer.
 */
package `in`.quaralix.prep.data.dto.playerview

data class KeyboardStatus(
    var keyboardHeightInPx : Int
)

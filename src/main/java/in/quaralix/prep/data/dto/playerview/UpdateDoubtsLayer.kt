/*
 * Declares an empty class with no properties or behaviour.
 */
package `in`.quaralix.prep.data.dto.playerview

class UpdateDoubtsLayer {
}

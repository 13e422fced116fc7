/*
 * Holds a mutable key and position; as a plain class, two instances with equal fields are not
 * equal.
 */
package `in`.quaralix.prep.data.eventbus

class OrientViewPagerPassIndex(var key: String, var position: Int)

/*
 * Holds a mutable key and main index; as a plain class, instances compare by identity.
 */
package `in`.quaralix.prep.data.eventbus

class OrientViewPagerIndex(var key: String, var mainIndex: Int)

/*
 * Pairs a mutable reload flag with an Int position.
 */
package `in`.quaralix.prep.data.dto.test

class ReloadOldInstance(var reload: Boolean, var position: Int)

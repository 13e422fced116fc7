/*
 * Init copies keys and position into keyData and positionData once.
 */
package `in`.quaralix.prep.data.dto.test

class FilterKeys(var keys: String, var position: Int, var eachIndexAddon: Int) {
    var keyData: String
    var positionData: Int
     init {
        keyData = keys
        positionData = position
    }
}

/*
 * Keys a single-value lookup by string. Hashing and printing also fold in HomeModel's class, while
 * equality is the generated key-only comparison.
 */
package app.params

import `in`.quaralix.prep.data.dto.home.HomeModel

data class GetSingleParam(val key: String) {
    // the requested class is always HomeModel
    override fun hashCode(): Int = key.hashCode() * 31 + HomeModel::class.java.hashCode()

    override fun toString(): String = "GetSingleParam(key=$key, clazz=${HomeModel::class.java})"
}

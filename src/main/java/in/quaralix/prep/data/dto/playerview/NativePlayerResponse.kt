/*
 * Wraps a single NativePlayerItem under the property name response.
 */
package `in`.quaralix.prep.data.dto.playerview

data class NativePlayerResponse(
    val response: NativePlayerItem
)

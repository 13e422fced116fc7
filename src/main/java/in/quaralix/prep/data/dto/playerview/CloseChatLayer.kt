/*
 * Carries one mutable flag saying whether a chat layer should close.
 */
package `in`.quaralix.prep.data.dto.playerview

data class CloseChatLayer(
    var closeLayer: Boolean
)

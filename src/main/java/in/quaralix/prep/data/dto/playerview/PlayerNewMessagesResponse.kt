/*
 * Wraps one PlayerNewMessagesModel in a single mutable, non-null property.
 */
package `in`.quaralix.prep.data.dto.playerview

data class PlayerNewMessagesResponse (
    var playerNewMessagesResponse: PlayerNewMessagesModel,

)

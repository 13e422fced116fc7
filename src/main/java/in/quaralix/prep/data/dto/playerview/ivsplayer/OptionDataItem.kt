/*
 * Pairs an option string with a flag that marks whether it is the default choice.
 */
package `in`.quaralix.prep.data.dto.playerview.ivsplayer

data class OptionDataItem(
    val option: String,
    val isDefault: Boolean
)

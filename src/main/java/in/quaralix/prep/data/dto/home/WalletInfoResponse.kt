/*
 * Wraps exactly one non-null WalletInfo in a single-property data class.
 */
package `in`.quaralix.prep.data.dto.home

data class WalletInfoResponse(
    val walletInfoResponse: WalletInfo
)

/*
 * Wraps one WalletPlanInfo in a data class with value equality.
 */
package `in`.quaralix.prep.data.dto.testupgrade

data class WalletPlanInfoResponse(val walletPlanInfoResponse: WalletPlanInfo)

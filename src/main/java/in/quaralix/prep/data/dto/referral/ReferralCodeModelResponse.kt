/*
 * Wraps one ReferralCodeModel, which the constructor requires to be non-null.
 */
package `in`.quaralix.prep.data.dto.referral

data class ReferralCodeModelResponse(
    val referralCodeModel: ReferralCodeModel
)

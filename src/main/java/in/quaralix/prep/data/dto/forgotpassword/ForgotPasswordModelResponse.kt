/*
 * Wraps one non-null ForgotPasswordModel as a single response value.
 */
package `in`.quaralix.prep.data.dto.forgotpassword

data class ForgotPasswordModelResponse (
        val forgotPasswordModel: ForgotPasswordModel
)

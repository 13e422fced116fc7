/*
 * Data class that holds exactly one non-null LoginModel as loginResponse.
 */
package `in`.quaralix.prep.data.dto.login

data class LoginModelResponse(
    val loginResponse: LoginModel
)

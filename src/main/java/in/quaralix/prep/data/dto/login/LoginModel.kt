/*
 * Holds a login reply; uauth, newreg and phone have no annotation, so they are read from keys of
 * the same name.
 */
package `in`.quaralix.prep.data.dto.login

import com.squareup.moshi.Json

class LoginModel{
     @Json(name="auth") var isAuthenticated : String = "-1"
     var uauth = ""
     var newreg = ""
     var phone = -100
     @Json(name = "ctinfo") var cleverTapEvents: Map<String, Any?>? = null
}

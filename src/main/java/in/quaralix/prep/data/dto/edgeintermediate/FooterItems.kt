package `in`.quaralix.prep.data.dto.edgeintermediate

import com.squareup.moshi.Json as CallbackHolder

/**
 * Both fields default to empty strings rather than null.
 */
class FooterItems {
  @CallbackHolder(name = "iconurl")
  var iconurl : String = ""

  @CallbackHolder(name = "text")
  var text : String = ""
}

/*
 * Pairs an icon URL with text; both default to empty strings.
 */
package `in`.quaralix.prep.data.dto.edgeintermediate

import com.squareup.moshi.Json

class FooterItems {
  @Json(name = "iconurl")
  var iconurl : String = ""

  @Json(name = "text")
  var text : String = ""
}

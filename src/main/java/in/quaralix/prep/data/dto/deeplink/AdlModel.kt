/*
 * Holds a deep-link payload as an untyped, nullable JSON object.
 */
package `in`.quaralix.prep.data.dto.deeplink

import org.json.JSONObject

class AdlModel {
    var result: JSONObject? = null
}

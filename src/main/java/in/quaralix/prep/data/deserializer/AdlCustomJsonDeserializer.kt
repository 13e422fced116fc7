/*
 * Gson deserializer that builds an AdlModel whose result holds the incoming JSON object's content
 * as an org.json JSONObject.
 */
package `in`.quaralix.prep.data.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import `in`.quaralix.prep.data.dto.deeplink.AdlModel
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

class AdlCustomJsonDeserializer : JsonDeserializer<AdlModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AdlModel {
        val adlModel = AdlModel()
        try {
            var jsonObject: JsonObject? =
                null
            if (json != null) {
                if (json is JsonObject) {
                    jsonObject = json
                } else {
                    // Arrays and primitives fail here, and IllegalStateException is not a
                    // JSONException, so it escapes the catch below.
                    throw IllegalStateException("Not a JSON Object: $json")
                }
            }
            // A null element becomes the text null, which JSONObject rejects; that JSONException
            // is caught and the newly constructed AdlModel is returned.
            adlModel.result = JSONObject(jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return adlModel
    }
}

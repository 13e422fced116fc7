/*
 * Reads a named app asset into one string and turns it into an AssertBaseModelResponse with Gson.
 * A failure in reading or in parsing is printed and replaced by a response wrapping a default
 * AssertBaseModel, so callers get a response rather than an exception.
 */
package app.alvenix

import com.google.gson.Gson
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.dto.alvenix.AssertBaseModel
import `in`.quaralix.prep.data.dto.alvenix.AssertBaseModelResponse
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.StringBuffer

suspend fun loadAssetJson(assetName: String): AssertBaseModelResponse {
    val jsonString = try {
        // use closes the asset stream even when reading throws. Any exception here leaves the text
        // empty, which parseAsset maps to the default model.
        App.getAppContext().assets.open(assetName).use { input ->
        val reader = BufferedReader(InputStreamReader(input))
        val buffer = StringBuffer()
        // lines are joined without separators
        while (true) {
            val line = reader.readLine() ?: break
            buffer.append(line)
        }
        buffer.toString()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
    return parseAsset(jsonString)
}

private fun parseAsset(s: String): AssertBaseModelResponse {
    return try {
        // Empty text comes from a missing or empty asset. It skips Gson and yields the default
        // model directly.
        if (s.isEmpty()) {
            AssertBaseModelResponse(AssertBaseModel())
        } else {
            val model: AssertBaseModel = Gson().fromJson(s, AssertBaseModel::class.java)
            AssertBaseModelResponse(model)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        AssertBaseModelResponse(AssertBaseModel())
    }
}

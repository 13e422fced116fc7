/*
 * Nullable string fields that Moshi maps from snake_case JSON keys such as item_id; any key
 * missing from the JSON leaves its field null.
 */
package `in`.quaralix.prep.data.dto

import com.squareup.moshi.Json as i

class FirebaseData {
    @i(name = "item_id")
    var itemId: String? = null

    @i(name = "item_name")
    var itemName: String? = null

    @i(name = "value")
    var value: String? = null

    @i(name = "currency")
    var currency: String? = null

    @i(name = "transaction_id")
    var transactionId: String? = null
}

package `in`.quaralix.prep.data.dto.test

import com.squareup.moshi.Json as CallbackHolder

import `in`.quaralix.prep.data.dto.CommonDataObjects

class SuggestionResponse : CommonDataObjects() {
    @CallbackHolder(name = "status")
    var status: String? = "-1"
}

package `in`.quaralix.prep.data.dto.mock

import com.squareup.moshi.Json as CallbackHolder
import `in`.quaralix.prep.data.dto.CommonDataObjects

class PreRollButtonsModel:CommonDataObjects(){
        @CallbackHolder(name="text") var text:String = ""
        /**
         * action is untyped and null when absent, so callers must check its type first.
         */
        @CallbackHolder(name="action") var action:Any? = null
}

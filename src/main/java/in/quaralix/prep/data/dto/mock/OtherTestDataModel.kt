/*
 * Holds other-test data parsed by Moshi on top of CommonDataObjects, where each annotation names
 * the JSON key; usenewapp has none and is read under its own name.
 */
package `in`.quaralix.prep.data.dto.mock

import com.squareup.moshi.Json as CallbackHolder
import `in`.quaralix.prep.data.dto.CommonDataObjects
import `in`.quaralix.prep.data.dto.home.HomeTabModel

 class OtherTestDataModel:CommonDataObjects(){
        var usenewapp : Int = 0
        /**
         * Because the elements are typed as Any, Moshi delivers generic maps, lists, strings or
         * numbers, and readers must cast them.
         */
        @CallbackHolder(name="exams") var examsList : List<Any>? = null
        @CallbackHolder(name="postmock") var postmock  : List<HomeTabModel>? = null
        @CallbackHolder(name="premock") var premock : List<HomeTabModel>?=null
        /**
         * Stays -100 when showmore is missing, while usenewapp defaults to zero.
         */
        @CallbackHolder(name="showmore") var showMore : Int = -100
        @CallbackHolder(name="buy") var buyUrl : String = ""
        @CallbackHolder(name="purl") var paymentUrl : String = ""
        @CallbackHolder(name="purl2") var comboPaymentUrl : String =""
        @CallbackHolder(name="desc") var mockDescriptionText :String = ""
        @CallbackHolder(name="preroll") var preroll : List<PreRollDataModel>?=null
        @CallbackHolder(name="showmoretext") var showmoretext : List<String>?=null
        /**
         * Each banner entry is a flat map from string keys to string values.
         */
        @CallbackHolder(name="bannertestdata") var bannerData : List<Map< String , String>>? = null
}

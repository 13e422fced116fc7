/*
 * Holds a pop-up's settings parsed by Moshi, whose @Json annotation is imported as CallbackHolder
 * to name each JSON key; absent string keys keep their empty-string defaults, while items stays
 * null.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as CallbackHolder

class PopUpModel{
      @CallbackHolder(name="category") var categoryInfo: String =""
      @CallbackHolder(name="timeout") var timeoutInfo:String=""
      @CallbackHolder(name="location") var locationInfo:String = ""
      @CallbackHolder(name="image") var image:String=""
      @CallbackHolder(name="action") var actionInfo :String =""
      @CallbackHolder(name="actionurl") var actionUrl:String=""
      @CallbackHolder(name="items") var offerBannerItems : List<OfferBannerItem>? = null
}

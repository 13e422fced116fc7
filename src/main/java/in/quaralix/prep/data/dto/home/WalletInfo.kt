/*
 * Holds wallet details parsed by Moshi on top of CommonDataObjects, with each annotation naming
 * the JSON key read into that property.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as CallbackHolder
import `in`.quaralix.prep.data.dto.CommonDataObjects

class WalletInfo: CommonDataObjects(){
    @CallbackHolder(name = "balance") var walletBalance: String? =null
    /**
     * Zero when timeleft is absent, as walletCurrentTime is for curtime.
     */
    @CallbackHolder(name = "timeleft") var walletExpireTime: Long = 0
    /**
     * A missing icon key leaves the literal text nodata, not an empty string.
     */
    @CallbackHolder(name = "icon") var walletImageUrl: String = "nodata"
    @CallbackHolder(name = "buyurl") var walletOfferUrl: String? =null
    @CallbackHolder(name = "first") var hideTime: Int = 0
    @CallbackHolder(name = "curtime") var walletCurrentTime: Long = 0
}

/*
 * Holds the community feed's endpoint URLs and refresh rate, mapped from JSON keys by Gson's
 * SerializedName, imported here as JsonKey.
 */
package `in`.quaralix.prep.data.dto.edge.community

import com.google.gson.annotations.SerializedName as JsonKey

class CommunityBaseModel {
    
    @JsonKey("init_url")
    var initUrl:String? = null
    
    @JsonKey("prevmessages_url")
    var prevmessagesUrl:String? = null
    
    @JsonKey("newmessages_url")
    var newMessagesUrl:String? = null
    
    @JsonKey("addmessage_url")
    var addMessageUrl:String? = null
    
    @JsonKey("delmessage_url")
    var deleteMessageUrl:String? = null
    
    @JsonKey("attachment_upload_url")
    var attachmentUploadUrl:String? = null
    
    /**
     * Nullable Int, so a payload without refreshrate leaves it null instead of a number.
     */
    @JsonKey("refreshrate")
    var refreshrate:Int? = null
}

/*
 * Describes one discussion comment for both Moshi and Gson. Each annotated field carries the same
 * wire key under both libraries, so either parser fills it identically. Unset fields keep their
 * initializers, such as the "-999" comment ID or the "-1" auth value.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json as i

import com.google.gson.annotations.SerializedName as b_2

class CommonComment
{
    // Both annotations must name the same key, or the two parsers would fill different fields from
    // one payload.
    @i(name = "commenttext")
    @b_2("commenttext")
    var commentText: String? = null


    @i(name = "commentimg")
    @b_2("commentimg")
    var commentImage: String? = null

    @i(name = "createdon")
    @b_2("createdon")
    var createdDate: String? = null

    @i(name = "createdonhr")
    @b_2("createdonhr")
    var commentDate: String? = null

    // This has no annotation, so it maps under its own name and otherwise stays 0.
    var commentDateTimeAGo: Long = 0

    @i(name = "authorid")
    @b_2("authorid")
    var commentedUserID: String? = null

    @i(name = "authorname")
    @b_2("authorname")
    var commentBy: String? = null

    // The "-999" value remains whenever commentid is absent.
    @i(name = "commentid")
    @b_2("commentid")
    var commentID = "-999"

    @i(name = "auth")
    @b_2("auth")
    var isAuthenticated = "-1"

    @i(name = "ctinfo")
    @b_2("ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
    // Leaves out commentDateTimeAGo, auth and ctinfo.
    override fun toString(): String
    {
        return "CommonComment{" +
                "commentText='" + commentText + '\'' +
                ", commentImage='" + commentImage + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", authorID='" + commentedUserID + '\'' +
                ", authorName='" + commentBy + '\'' +
                ", commentID='" + commentID + '\'' +
                ", commentDate='" + commentDate + '\'' +
                '}'
    }
}

/*
 * Holds one discussion post as read from JSON, with each wire field tagged for both Gson and Moshi
 * under the same key so either library maps it alike. Unannotated properties such as parsed poll
 * data, counters and hide or unfollow flags are set by the app after parsing. Comments live in two
 * places: the parsed comments list, and a private, lazily created allComments list that the get
 * and set methods share and prepend to.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json as PropertyName
import com.google.gson.annotations.SerializedName as JsonName

class Post {
    @JsonName("userid")
    @PropertyName(name = "userid")
    var userid: String? = null

    @JsonName("isquiz")
    @PropertyName(name = "isquiz")
    var isQuiz: Int? = null

    @JsonName("username")
    @PropertyName(name = "username")
    var username: String? = null

    @JsonName("liked")
    @PropertyName(name = "liked")
    var liked: Int? = null

    /**
     * Non-null with a default of 0, unlike most counters here, so it reads 0 rather than null when
     * the key is absent.
     */
    @JsonName("reported")
    @PropertyName(name = "reported")
    var reported: Int = 0

    @JsonName("voteresult")
    @PropertyName(name = "voteresult")
    var voteResult: String? = null

    @JsonName("voteresultpre")
    @PropertyName(name = "voteresultpre")
    var voteResultPre: String? = null

    @JsonName("qattempts")
    @PropertyName(name = "qattempts")
    var qAttempts: Int? = null

    @JsonName("lastcmtid")
    @PropertyName(name = "lastcmtid")
    var lastCommentId: Int? = null

    @JsonName("posthtml")
    @PropertyName(name = "posthtml")
    var postHtml: String? = null

    @JsonName("bookmarked")
    @PropertyName(name = "bookmarked")
    var bookmarked: Int? = null

    @JsonName("createdhr")
    @PropertyName(name = "createdhr")
    var createdHour: String? = null

    @JsonName("comments")
    @PropertyName(name = "comments")
    var comments: List<CommonComment>? = null

    @JsonName("voted")
    @PropertyName(name = "voted")
    var voted: Int = 0

    @JsonName("pollid")
    @PropertyName(name = "pollid")
    var pollId: Int? = null

    @JsonName("scid")
    @PropertyName(name = "scid")
    var subCategoryId: Int? = null

    @JsonName("status")
    @PropertyName(name = "status")
    var status: Int? = null

    @JsonName("ratable")
    @PropertyName(name = "ratable")
    var ratable: Int? = null

    @JsonName("created")
    @PropertyName(name = "created")
    var created: String? = null

    @JsonName("numlikes")
    @PropertyName(name = "numlikes")
    var numLikes: Int? = null

    @JsonName("pollopts")
    @PropertyName(name = "pollopts")
    var pollOptions: String? = null

    @JsonName("postid")
    @PropertyName(name = "postid")
    var postId: String? = null

    @JsonName("unfollowable")
    @PropertyName(name = "unfollowable")
    var unfollowable: Int? = null

    @JsonName("numcomments")
    @PropertyName(name = "numcomments")
    var numComments: Int? = null

    @JsonName("ratings")
    @PropertyName(name = "ratings")
    var ratings: String? = null

    @JsonName("scidname")
    @PropertyName(name = "scidname")
    var scIdName: String? = null

    /**
     * Values are untyped, so under either library's default handling JSON numbers arrive as Double
     * and nested objects as maps.
     */
    @JsonName("ctinfo")
    @PropertyName(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null

    @JsonName("badge")
    @PropertyName(name = "badge")
    var badge: Badge? = null

    /**
     * This and the other unannotated properties below get no wire name, so a library could only
     * match them by their own names.
     */
    var category: String? = null

    var postType = 0

    @JsonName("auth")
    @PropertyName(name = "auth")
    var isAuthenticated = "-1"

    @JsonName("pinnable")
    @PropertyName(name = "pinnable")
    var pinnable: Int? = null

    @JsonName("deletable")
    @PropertyName(name = "deletable")
    var deletable: Int? = null

    var userRatings: Array<String>? = null

    var pollResult: PollResult? = null

    var pollOptsArray: Array<String>? = null

    private var allComments: MutableList<CommonComment>? = null

    var noOfLikes = 0

    var noOfComments = 0

    var isHide = false

    var isUnfollowed = false

    /**
     * Creates the shared list on first use, so this never returns null, and hands back the same
     * instance that setAllComments and setComment later prepend to.
     */
    public fun getAllComments(): List<CommonComment> {
        allComments = allComments ?: ArrayList()
        return allComments!!
    }

    /**
     * The property's own accessor is named isUnfollowed, so this adds a second getter under a
     * get-prefixed name.
     */
    public fun getIsUnfollowed(): Boolean {
        return isUnfollowed
    }

    // Each non-null comment is inserted at the front of the list.
    fun setAllComments(comments: List<CommonComment?>) {
        // Adds to existing comments rather than replacing them, and inserting each at index 0
        // reverses the input: [a, null, b] on an empty list yields [b, a].
        allComments = allComments ?: ArrayList()
        for (commonComment: CommonComment? in comments) {
            if (commonComment != null) allComments!!.add(0, commonComment)
        }
    }

    /**
     * Prepends one comment, so the most recently added comment comes first in getAllComments.
     */
    fun setComment(comment: CommonComment) {
        allComments = allComments ?: ArrayList()
        allComments!!.add(0, comment)
    }

    /**
     * Leaves out cleverTapEvents, isAuthenticated, unfollowable, isHide and isUnfollowed, prints
     * null arrays as "null", and shows allComments as null until a get or set creates it.
     */
    override fun toString(): String {
        return "{" +
                "userid='" + userid + '\'' +
                ", isQuiz=" + isQuiz +
                ", username='" + username + '\'' +
                ", liked=" + liked +
                ", voteresult='" + voteResult + '\'' +
                ", voteresultpre='" + voteResultPre + '\'' +
                ", qattempts=" + qAttempts +
                ", lastcmtid=" + lastCommentId +
                ", posthtml='" + postHtml + '\'' +
                ", bookmarked=" + bookmarked +
                ", createdhr='" + createdHour + '\'' +
                ", comments=" + comments +
                ", voted=" + voted +
                ", pollid=" + pollId +
                ", scid=" + subCategoryId +
                ", status=" + status +
                ", reported=" + reported +
                ", ratable=" + ratable +
                ", deletable=" + deletable +
                ", created='" + created + '\'' +
                ", numlikes=" + numLikes +
                ", pollopts='" + pollOptions + '\'' +
                ", pinnable=" + pinnable +
                ", postid='" + postId + '\'' +
                ", numcomments=" + numComments +
                ", ratings='" + ratings + '\'' +
                ", scIdName='" + scIdName + '\'' +
                ", badge=" + badge +
                ", category='" + category + '\'' +
                ", postType=" + postType +
                ", userRatings=" + userRatings.contentToString() +
                ", pollResult=" + pollResult +
                ", pollOptsArray=" + pollOptsArray.contentToString() +
                ", allComments=" + allComments +
                ", noOfLikes=" + noOfLikes +
                ", noOfComments=" + noOfComments +
                '}'
    }
}

/*
 * Moshi maps a leaderboard payload onto these properties: user header fields, ProgressData, two
 * ranked lists of LeaderBoardListData and UserData. The auth flag defaults to "-1" when absent.
 */
package `in`.quaralix.prep.data.dto.discuss

import com.squareup.moshi.Json as i

class LeaderBoard
{
    @i(name = "username")
    var username: String? = null

    @i(name = "shortdesc")
    var shortdesc: String? = null

    @i(name = "progress")
    var progress: ProgressData? = null

    @i(name = "auth")
    var isAuthenticated = "-1"

    // These are arrays rather than lists, so toString prints them with contentToString.
    @i(name = "short")
    var shortData: Array<LeaderBoardListData>? = null

    @i(name = "overall")
    var overallData: Array<LeaderBoardListData>? = null

    @i(name = "user")
    var userData: UserData? = null

    @i(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
    // contentToString prints "null" for an absent array, so this never throws on missing lists.
    // Auth and ctinfo are left out.
    override fun toString(): String
    {
        return "{" +
                "username='" + username + '\'' +
                ", shortdesc='" + shortdesc + '\'' +
                ", progress=" + progress +
                ", shortData=" + shortData.contentToString() +
                ", overallData=" + overallData.contentToString() +
                ", userData=" + userData +
                '}'
    }
}

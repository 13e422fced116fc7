/*
 * Holds one leaderboard row with an unannotated badge, user ID, name and points.
 */
package `in`.quaralix.prep.data.dto.discuss

class LeaderBoardListData
{
    var badge: Badge? = null
    var userid: String? = null
    var username: String? = null
    // Points stay a string, exactly as received, and are not parsed.
    var points: String? = null

    override fun toString(): String
    {
        return "{" +
                "badge=" + badge +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", points='" + points + '\'' +
                '}'
    }
}

/*
 * Holds a user's badge, rank, points, id and name, all nullable and with rank and points kept as
 * strings, and prints them through toString for logging.
 */
package `in`.quaralix.prep.data.dto.discuss

class UserData {
    var badge: Badge? = null
    var rank: String? = null
    var points: String? = null
    var userid: String? = null
    var username: String? = null
    override fun toString(): String {
        return "{" +
                "badge=" + badge +
                ", rank='" + rank + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", points='" + points + '\'' +
                '}'
    }
}

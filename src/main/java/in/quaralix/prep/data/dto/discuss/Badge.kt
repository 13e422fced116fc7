package `in`.quaralix.prep.data.dto.discuss

import A8.i
import F7.b_2

/**
 * The badge and nextbadge strings are kept as sent, with no checks on them.
 */
class Badge {
    @i(name = "badge")
    @b_2("badge")
    var badge: String? = null

    @i(name = "nextbadge")
    @b_2("nextbadge")
    var nextbadge: String? = null

    /**
     * Nullable, so a missing "level" stays null rather than becoming zero.
     */
    @i(name = "level")
    @b_2("level")
    var level: Int? = null

    override fun toString(): String {
        return "{" +
                "badge='" + badge + '\'' +
                ", nextbadge='" + nextbadge + '\'' +
                ", level=" + level +
                '}'
    }
}

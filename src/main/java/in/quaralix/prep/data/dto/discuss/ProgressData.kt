/*
 * Carries a points-needed value and a progress percentage, both as nullable strings, with a
 * toString for logging.
 */
package `in`.quaralix.prep.data.dto.discuss

class ProgressData {
    var pointsneeded: String? = null
    var progressperc: String? = null

    override fun toString(): String {
        return "{" +
                "progressperc='" + progressperc + '\'' +
                ", pointsneeded='" + pointsneeded + '\'' +
                '}'
    }
}

package `in`.quaralix.prep.data

/** A Resource's state as the older screens read it (Resource.status). */
enum class Status {
    SUCCESS, ERROR, LOADING, AUTH, PREMIUM
}

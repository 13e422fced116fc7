package `in`.quaralix.prep.data.eventbus

/** Asks the home screen to reload; entity tells where it came from ("swipe" for a pull to refresh). */
data class HomeRefresh(val entity: String = "")

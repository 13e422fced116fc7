package `in`.quaralix.prep.data.error

/** One error the screens show: its code and the message for it. */
class Error(val code: Int, val description: String)

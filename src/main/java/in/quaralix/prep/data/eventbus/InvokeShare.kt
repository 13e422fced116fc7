package `in`.quaralix.prep.data.eventbus

/** Asks the home screen to open the share chooser with this subject and text. */
data class InvokeShare(val subjectText: String, val shareText: String)

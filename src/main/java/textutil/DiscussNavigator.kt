package textutil

/** File-name text for the e-book download rows. */
object DiscussNavigator {
    /**
     * The name shown on a download row and used to save the file, with its first letter upper-cased
     * as the app's other file rows show it ("notes.pdf" gives "Notes.pdf"); null gives "".
     */
    @JvmStatic
    fun formatName(fileName: String?): CharSequence = TextFormat.capitalize(fileName?.trim().orEmpty())

    /** The name a downloaded e-book is listed under offline (compared ignoring case). */
    @JvmStatic
    fun toStoredFileName(fileName: String?): CharSequence = formatName(fileName)
}

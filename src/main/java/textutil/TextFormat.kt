package textutil

/** Text helpers for list rows. */
object TextFormat {
    /** Upper-cases the first character: "notes.pdf" gives "Notes.pdf". */
    @JvmStatic
    fun capitalize(text: String): String =
        if (text.isEmpty()) text else text.substring(0, 1).uppercase() + text.substring(1)
}

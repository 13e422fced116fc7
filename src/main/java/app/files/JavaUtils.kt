package app.files

object JavaUtils {
    /** The last path segment, e.g. "/data/files/notes.pdf" gives "notes.pdf". */
    @JvmStatic
    fun fileNameFromPath(path: String): String = path.substringAfterLast('/')
}

package util

import java.io.File

/** A title made safe as a file or folder name: path separators and reserved characters become "_". */
fun sanitize(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|]"), "_").trim()

/** True when the file or folder is there. */
fun exists(file: File): Boolean = file.exists()

package textutil

import java.io.File

/** True when the file is there and holds something: a folder with entries, or a non-empty file. */
fun File.hasContent(): Boolean =
    exists() && if (isDirectory) !list().isNullOrEmpty() else length() > 0

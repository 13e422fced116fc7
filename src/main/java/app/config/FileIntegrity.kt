package app.config

import java.io.File
import java.io.RandomAccessFile

/**
 * True when the file looks like a complete PDF: it starts with the "%PDF-" header and its last
 * kilobyte holds the "%%EOF" end marker (a cut-off download fails this).
 */
fun checkFileIntegrity(file: File): Boolean {
    if (!file.isFile || file.length() < 8) return false
    return try {
        RandomAccessFile(file, "r").use { raf ->
            val head = ByteArray(5)
            raf.readFully(head)
            if (String(head, Charsets.ISO_8859_1) != "%PDF-") return false
            val tailSize = minOf(1024L, raf.length()).toInt()
            val tail = ByteArray(tailSize)
            raf.seek(raf.length() - tailSize)
            raf.readFully(tail)
            String(tail, Charsets.ISO_8859_1).contains("%%EOF")
        }
    } catch (e: Exception) {
        false
    }
}

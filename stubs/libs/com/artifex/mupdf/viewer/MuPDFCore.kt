// Stand-in for the MuPDF viewer's MuPDFCore (com.artifex.mupdf, a native renderer; not served): an open
// PDF read with pdfbox-android (served, pure Java). A protected document stays closed until
// authenticatePassword succeeds.
package com.artifex.mupdf.viewer

import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File

class MuPDFCore private constructor(private val open: (String) -> PDDocument) {
    private var document: PDDocument? = null
    private var needsPassword = false

    constructor(buffer: ByteArray, magic: String?) : this({ password -> PDDocument.load(buffer, password) })

    constructor(file: File) : this({ password -> PDDocument.load(file, password) })

    init {
        try {
            document = open("")
        } catch (e: InvalidPasswordException) {
            needsPassword = true
        }
    }

    fun needsPassword(): Boolean = needsPassword

    /** Opens a protected document; true when the password is right (or none is needed). */
    fun authenticatePassword(password: String?): Boolean {
        if (document != null) return true
        return try {
            document = open(password ?: "")
            needsPassword = false
            true
        } catch (e: InvalidPasswordException) {
            false
        }
    }

    fun countPages(): Int = document?.numberOfPages ?: 0

    /** The text of one page (0-based). */
    fun getPageText(page: Int): String {
        val doc = document ?: return ""
        val stripper = PDFTextStripper()
        stripper.startPage = page + 1
        stripper.endPage = page + 1
        return stripper.getText(doc)
    }

    /** The text of the whole document. */
    val allContent: String
        get() = document?.let { PDFTextStripper().getText(it) } ?: ""

    internal fun document(): PDDocument? = document

    fun onDestroy() {
        document?.close()
        document = null
    }
}

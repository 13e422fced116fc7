// The served PdfiumCore (com.github.mhiew:pdfium-android) renders pages but has no text layer, so the
// text of a page of an open Pdfium document is read with pdfbox-android (served) from the same file.
// It sits in Pdfium's package to reach the document's file descriptor.
package com.shockwave.pdfium

import android.os.ParcelFileDescriptor
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.FileInputStream

private val textLock = Any()
private var lastDocument: PdfDocument? = null
private var lastText: PDDocument? = null

/** The text of one page (0-based) of [document]; the last document read stays open for its next pages. */
fun PdfiumCore.getPageText(document: PdfDocument, pageIndex: Int, password: String = ""): String =
    synchronized(textLock) {
        if (lastDocument !== document) {
            lastText?.close()
            lastText = null
            lastDocument = null
            val copy = document.parcelFileDescriptor.dup()
            lastText = ParcelFileDescriptor.AutoCloseInputStream(copy).use { input: FileInputStream ->
                input.channel.position(0)
                PDDocument.load(input, password)
            }
            lastDocument = document
        }
        val stripper = PDFTextStripper()
        stripper.startPage = pageIndex + 1
        stripper.endPage = pageIndex + 1
        stripper.getText(lastText)
    }

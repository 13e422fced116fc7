// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): a PDF file to open.
package com.github.barteksc.pdfviewer.tools.pdf.viewer.source

import java.io.File

class FileSource(val file: File, val flags: Int = 0)

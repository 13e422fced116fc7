/*
 * Opens the source file read-only and has pdfium open it, using path as the password. It then
 * builds page models through loader.invoke and stores a PdfLayoutState on the loader with the
 * view's fit, size and spacing settings. Every exception is printed and returned instead of
 * thrown, so null means pdfFile was set.
 */
package app.pdf2

import android.os.ParcelFileDescriptor
import app.source.PdfSource
import com.shockwave.pdfium.util.Size

class PdfDocumentOpener(
    private val loader: PdfDocumentLoader,
    private val source: PdfSource,
    private val path: String
) {
    suspend operator fun invoke(): Exception? {
        return try {
            val view = loader.weakView.get()

            if (view != null) {
                val fd = ParcelFileDescriptor.open(
                    source.file,
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
                val pdfDocument = try {
                    loader.pdfium.h(fd, path)
                } catch (e: Exception) {
                    // Closes the descriptor only when pdfium fails to open it; on success it is
                    // not closed here.
                    runCatching { fd.close() }
                    throw e
                }
                val pageModelArray = if (source is PdfSource) {
                    loader.invoke(
                        file = source.file,
                        password = path
                    )
                } else ArrayList()
                loader.pdfFile = PdfLayoutState(
                    loader.pdfium,
                    pdfDocument,
                    view.pageFitPolicy,
                    Size(view.width, view.height),
                    view.p0,
                    view.spacingPx,
                    view.z0,
                    view.n0,
                    pageModelArray,
                    source.extra
                )
                null
            } else {
                // Returned, not thrown, so the caller treats a cleared view as a load error.
                NullPointerException("pdfView == null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e
        }
    }
}

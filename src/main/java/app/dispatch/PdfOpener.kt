/*
 * Routes a PDF to a viewer based on two integer settings in the "in.pdf.quaralix" preferences,
 * both read with default 0. When "pdf.opener.pref" is 1 and the IO-side check on the file returns
 * true, a second setting picks between MuPDF's DocumentActivity and PDFReaderActivity. When the
 * check returns false, the URI goes to any app that handles VIEW. With any other setting, a
 * passing check starts PdfDownloadJob in the background on the file at originalPath. Every branch
 * that starts an activity calls closeReader afterwards.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.artifex.mupdf.viewer.DocumentActivity
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.config.FileIntegrityCheck

/**
 * Opens a PDF according to the "pdf.opener.pref" setting. With the setting at 1 the
 * file is shown in MuPDF's DocumentActivity or in PDFReaderActivity; otherwise the
 * original file is prepared again in the background. Files that fail the check are
 * handed to any app that can view them.
 */
suspend fun HighlightsFragment.PdfOpener(
    file: File,
    title: String,
    password: Ref.ObjectRef<String>,
    pdfUri: Uri,
    pageNumber: Int,
    originalPath: String,
) {
    val prefs = activity!!.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
    prefs.edit()
    // An unset key reads as 0, so a fresh install takes the background branch.
    if (prefs.getInt("pdf.opener.pref", 0) == 1) {
        // The check runs on Dispatchers.IO, and this function suspends until its Boolean comes
        // back.
        val pdfFileSafe = withContext(Dispatchers.IO, FileIntegrityCheck(file, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)
        if (pdfFileSafe) {
            val mupdfPrefs = context!!.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
            mupdfPrefs.edit()
            if (mupdfPrefs.getInt("pdf.opener.mupdf", 0) == 1) {
                // MuPDF viewer
                val intent = Intent(context, DocumentActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("search_keyword", "")
                intent.action = "android.intent.action.VIEW"
                intent.putExtra("isView", true)
                // password.element is read at this point, so the extra carries whatever value the
                // shared Ref holds now.
                intent.putExtra("password", password.element)
                intent.setDataAndType(pdfUri, "application/pdf")
                startActivity(intent)
                closeReader()
            } else {
                // Default PDF reader
                val i2 = Intent(context, PDFReaderActivity::class.java)
                i2.putExtra("title", title)
                i2.action = "android.intent.action.VIEW"
                i2.setDataAndType(pdfUri, "application/pdf")
                i2.putExtra("password", password.element)
                val i3: Int
                // This converts the page to a zero-based index, for example page 5 becomes 4. Both
                // 0 and 1 map to 0.
                if (pageNumber != 0) {
                    i3 = pageNumber - 1
                } else {
                    i3 = pageNumber
                }
                i2.putExtra("pdf_force_page", i3)
                i2.putExtra("pdf.category", requireArguments().getString("pdfCategory"))
                i2.putExtra("pdf_org_path", originalPath)
                startActivity(i2)
                closeReader()
            }
        } else {
            val intent3 = Intent("android.intent.action.VIEW")
            // Assigning flags replaces any earlier flags, and the read grant is then added so the
            // receiving app can open pdfUri.
            intent3.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent3.setData(pdfUri)
            startActivity(intent3)
            closeReader()
        }
    } else {
        val pdfFileSafe = withContext(Dispatchers.IO, FileIntegrityCheck(file, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)
        if (pdfFileSafe) {
            val originalFile = File(originalPath)
            // The password is copied out of the Ref before launch, so the job does not see later
            // changes to it.
            val filePassword = password.element
            GlobalScope.launch {
                // showPicker is false here, and closeReader is not called on this path.
                PdfDownloadJob(originalFile, filePassword, title, false)
            }
        } else {
            val intent9 = Intent("android.intent.action.VIEW")
            intent9.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent9.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent9.setData(pdfUri)
            startActivity(intent9)
            closeReader()
        }
    }
}

/*
 * Chooses how a downloaded PDF is opened, by one of three routes: an in-app reader, an external
 * viewer, or a background extraction through pdfDownloadTask that opens the result later. The
 * in-app route needs pdf.opener.pref set to 1, internal storage, and a file that passes
 * checkFileIntegrity, which runs on the IO dispatcher. fileName.element reaches either reader as
 * the password extra. Every route that starts an activity here also dismisses the dialog and
 * finishes the host.
 */
package app.activityinject

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.checkFileIntegrity
import com.artifex.mupdf.viewer.DocumentActivity
import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Opens the PDF in the preferred in-app reader, or prepares it first; falls back to an external viewer. */
suspend fun pdfOpenTask(
    activity: OneSignalNotificationHandleActivity,
    tempFile: File,
    pdfTitle: String,
    fileName: Ref.ObjectRef<String>,
    pdfUri: Uri,
    downloadPath: String,
) {
    val uri = pdfUri
    val file = tempFile
    val prefs = activity.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
    prefs.edit()
    // Both preferences read 0 when absent, so without an explicit setting of 1 the else branch is
    // taken.
    if (prefs.getInt("pdf.opener.pref", 0) == 1 && !activity.isExternalStorage) {
        val integrityPassed = withContext(Dispatchers.IO) { checkFileIntegrity(file) }
        if (integrityPassed) {
            val prefs1 = activity.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
            prefs1.edit()
            // A value of 1 selects DocumentActivity with an empty search keyword; any other value
            // selects PDFReaderActivity, which also receives the original download path.
            if (prefs1.getInt("pdf.opener.mupdf", 0) == 1) {
                val docIntent = Intent(activity, DocumentActivity::class.java)
                docIntent.putExtra("title", pdfTitle)
                docIntent.putExtra("search_keyword", "")
                docIntent.setAction("android.intent.action.VIEW")
                docIntent.putExtra("isView", true)
                docIntent.putExtra("password", fileName.element as String)
                docIntent.setDataAndType(uri, "application/pdf")
                activity.startActivity(docIntent)
                activity.dismissDialog()
                activity.finish()
            } else {
                val pdfReader = Intent(activity, PDFReaderActivity::class.java)
                pdfReader.putExtra("title", pdfTitle)
                pdfReader.setAction("android.intent.action.VIEW")
                pdfReader.putExtra("pdf_org_path", downloadPath)
                pdfReader.setDataAndType(uri, "application/pdf")
                // getExtras() must be non-null here, so the host must have been started with
                // extras; the category extra is added only when downloadkey is among them.
                val extras = activity.getIntent().getExtras()!!
                if (extras.containsKey("downloadkey")) {
                    pdfReader.putExtra("pdf.category", activity.getIntent().getStringExtra("downloadkey"))
                }
                pdfReader.putExtra("password", fileName.element as String)
                activity.startActivity(pdfReader)
                activity.dismissDialog()
                activity.finish()
            }
            return
        }
        // A file that fails the integrity check goes to any app handling ACTION_VIEW for the URI,
        // with read permission granted and no MIME type set.
        val chooser = Intent(Intent.ACTION_VIEW)
        chooser.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        chooser.setData(uri)
        activity.startActivity(chooser)
        activity.dismissDialog()
        activity.finish()
    } else {
        val integrityPassed = withContext(Dispatchers.IO) { checkFileIntegrity(file) }
        if (!integrityPassed) {
            val chooser = Intent(Intent.ACTION_VIEW)
            chooser.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            chooser.setData(pdfUri)
            activity.startActivity(chooser)
            activity.dismissDialog()
            activity.finish()
            return
        }
        // The file passed the check, so it goes to pdfDownloadTask in a GlobalScope coroutine that
        // is not awaited; this function returns at once, and that task dismisses the dialog and,
        // on success, finishes the host.
        val downloadedFile = File(downloadPath)
        val fileNameNew = fileName.element as String
        GlobalScope.launch {
            pdfDownloadTask(activity, downloadedFile, fileNameNew, pdfTitle, false)
        }
    }
}

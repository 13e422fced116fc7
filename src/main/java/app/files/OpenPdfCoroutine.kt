/*
 * Picks how a downloaded PDF is opened, based on the "pdf.opener.pref" setting and the Boolean
 * from FileIntegrityCheck, which runs on the IO dispatcher. With a setting other than 1, a true
 * check result makes a fresh copy from shareFilePath through fileDownloadCoroutine, and a false
 * one hands the URI to an external viewer. With setting 1, a true result opens an in-app reader
 * chosen by "pdf.opener.mupdf", and a false one also uses the external viewer. Every branch that
 * starts an activity then dismisses the activity's dialog.
 */
package app.files

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import app.config.FileIntegrityCheck
import com.artifex.mupdf.viewer.DocumentActivity
import `in`.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsActivity
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun openPdfCoroutine(activity : EbooksOfflineDownloadsActivity, fileToOpen: File, title : String, password : String, path: Uri, shareFilePath : String)
{
    val sharedPrefs: SharedPreferences = activity.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)

    val editor = sharedPrefs.edit()

    val pdf_opener_pref = sharedPrefs.getInt("pdf.opener.pref", 0)

    // The check reads the file on the IO dispatcher, and the rest of this function resumes on the
    // caller's dispatcher once it finishes.
    val isFileCorrupt = withContext(Dispatchers.IO, FileIntegrityCheck(fileToOpen, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)

    if (pdf_opener_pref != 1) {

        if (isFileCorrupt) {

            val fileToOpen : File = File(shareFilePath)

            // The launch is not tied to the activity's lifecycle, and this function returns
            // without waiting for the copy; fileDownloadCoroutine switches to the main thread
            // itself for UI work.
            GlobalScope.launch {

                fileDownloadCoroutine(activity, fileToOpen, password, title, false)
            }
        }
        else
        {
            // Any app that handles ACTION_VIEW for this URI may open it; the read grant lets that
            // app read the content URI without holding its own permission.
            val intent : Intent = Intent(Intent.ACTION_VIEW)

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            intent.setData(path)
            activity.startActivity(intent)
            activity.dismissDialog()
        }
    }
    else {

        if (isFileCorrupt) {

            val sharedPrefs: SharedPreferences = activity.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)

            val editor = sharedPrefs.edit()

            val pdf_opener_pref = sharedPrefs.getInt("pdf.opener.mupdf", 0)

            // Any value of "pdf.opener.mupdf" other than 1, including the default 0, falls through
            // to PDFReaderActivity.
            if (pdf_opener_pref == 1) {

                val intent : Intent = Intent(activity, DocumentActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("search_keyword", "")
                intent.action = Intent.ACTION_VIEW
                intent.putExtra("isView", true)
                intent.putExtra("password", password)
                intent.setDataAndType(path, "application/pdf")
                activity.startActivity(intent)
                activity.dismissDialog()
            }
            else
            {
                // Unlike the DocumentActivity branch, this one also passes the original path as
                // "pdf_org_path" and sends no search keyword or isView extra.
                val intent : Intent = Intent(activity, PDFReaderActivity::class.java)
                intent.putExtra("title", title)
                intent.action = Intent.ACTION_VIEW
                intent.setDataAndType(path, "application/pdf")
                intent.putExtra("password", password)
                intent.putExtra("pdf_org_path", shareFilePath)

                activity.startActivity(intent)
                activity.dismissDialog()
            }
        }
        else
        {
            val intent : Intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            intent.setData(path)
            activity.startActivity(intent)
            activity.dismissDialog()
        }
    }
}

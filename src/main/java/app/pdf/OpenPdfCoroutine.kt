/*
 * Picks how to open a downloaded PDF from a stored preference and starts it. Both branches first
 * run FileIntegrityCheck on the IO dispatcher, and a failed check hands the URI to an external
 * viewer through a plain ACTION_VIEW intent. When pdf.opener.pref is 1, a second preference picks
 * DocumentActivity (value 1) or PDFReaderActivity. Any other value sends the file at filePath to
 * DownloadFileCoroutine in GlobalScope. Every path that starts an activity then calls
 * activity.finish().
 */
package app.pdf

import android.content.Context
import android.content.Intent
import app.config.FileIntegrityCheck
import com.artifex.mupdf.viewer.DocumentActivity
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

class OpenPdfCoroutine(
    val activity: EbookDownloadsFragment,
    val file: File,
    val fileName: String,
    val password: Ref.ObjectRef<String>,
    val pdfUri: android.net.Uri,
    val filePath: String
) {
    suspend operator fun invoke() {
        val pref = activity.requireContext().getSharedPreferences(
            "in.pdf.quaralix",
            Context.MODE_PRIVATE
        )
        pref.edit()
        // A missing key reads as 0, which falls to the else branch, so the default path goes
        // through DownloadFileCoroutine.
        val pdfOpener = pref.getInt("pdf.opener.pref", 0)

        when (pdfOpener) {
            1 -> {
                val targetFile = file

                // The check runs on Dispatchers.IO, and its result comes back to the calling
                // context.
                val isValid = withContext(Dispatchers.IO) {
                    FileIntegrityCheck(targetFile)()
                }

                if (isValid) {
                    val muPdf = activity.requireActivity()
                    val preference = muPdf.getSharedPreferences(
                        "in.pdf.quaralix",
                        Context.MODE_PRIVATE
                    )
                    preference.edit()
                    // The default of 0 selects PDFReaderActivity; only an explicit 1 selects
                    // DocumentActivity.
                    val launchActivity = preference.getInt("pdf.opener.mupdf", 0)

                    if (launchActivity == 1) {
                        val documentIntent =
                            Intent(activity.requireActivity(), DocumentActivity::class.java)
                        documentIntent.putExtra("title", fileName)
                        documentIntent.putExtra("search_keyword", "")
                        documentIntent.action = Intent.ACTION_VIEW
                        documentIntent.putExtra("isView", true)
                        // password is a Ref.ObjectRef, so its element is read now, when the intent
                        // is built.
                        documentIntent.putExtra("password", password.element)
                        documentIntent.setDataAndType(pdfUri, "application/pdf")
                        activity.startActivity(documentIntent)
                        activity.finish()
                    } else {
                        val reader =
                            Intent(activity.requireActivity(), PDFReaderActivity::class.java)
                        reader.putExtra("title", fileName)
                        reader.action = Intent.ACTION_VIEW
                        reader.setDataAndType(pdfUri, "application/pdf")
                        reader.putExtra("password", password.element)
                        // Only this reader also gets the on-disk path, in pdf_org_path, besides
                        // the URI.
                        reader.putExtra("pdf_org_path", filePath)
                        activity.startActivity(reader)
                        activity.finish()
                    }
                } else {
                    val fallbackIntent = Intent(Intent.ACTION_VIEW)
                    // The flags setter replaces all flags, then addFlags ORs in the read grant so
                    // the receiving app can read pdfUri.
                    fallbackIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    fallbackIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    fallbackIntent.data = pdfUri
                    activity.startActivity(fallbackIntent)
                    activity.finish()
                }
            }

            else -> {
                val checkFile = file

                val isValid = withContext(Dispatchers.IO) {
                    FileIntegrityCheck(checkFile)()
                }

                if (isValid) {
                    // The file handed on is built from filePath, not the file that passed the
                    // integrity check.
                    val targetFile = File(filePath)

                    // GlobalScope.launch with no context runs on Dispatchers.Default and is not
                    // awaited, so this method returns before the work finishes; isMuPdf is passed
                    // as false.
                    GlobalScope.launch {
                        DownloadFileCoroutine(
                            activity,
                            targetFile,
                            password.element,
                            fileName,
                            false
                        )()
                    }
                } else {
                    val fallbackIntent = Intent(Intent.ACTION_VIEW)
                    fallbackIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    fallbackIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    fallbackIntent.data = pdfUri
                    activity.startActivity(fallbackIntent)
                    activity.finish()
                }
            }
        }
    }
}

/*
 * Picks how to open a downloaded PDF from the "pdf.opener.pref" setting. With value 1 and a file
 * that passes FileIntegrityCheck, it opens the content URI, with the password, in DocumentActivity
 * or PDFReaderActivity according to "pdf.opener.mupdf". With any other value and a passing file,
 * it starts copyToTempCoroutine to make a copy with the security removed and open that. Any case
 * that does not return early, such as a failed check, falls through to a plain ACTION_VIEW intent
 * for the URI.
 */
package app.mock

import android.content.Intent
import android.net.Uri
import com.artifex.mupdf.viewer.DocumentActivity
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import app.config.Constants
import app.config.FileIntegrityCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

suspend fun openPdfCoroutine(
    owner: EbookDownloadsFragment,
    file: File,
    title: String,
    password: String,
    uri: Uri?,
    selectedPdf: String) {


    val opener = Constants.getSharedPrefs(owner.requireContext()).getInt("pdf.opener.pref", 0)

    if(opener==1){

        // The check runs on IO. FileIntegrityCheck is cast to the suspend block type that
        // withContext takes, so its Boolean result decides the branch.
        if (withContext(Dispatchers.IO, FileIntegrityCheck(file, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)){

            val mupdf = Constants.getSharedPrefs(owner.requireContext()).getInt("pdf.opener.mupdf", 0)==1

            if(mupdf){

                val muPdfIntent = Intent(owner.requireContext(), DocumentActivity::class.java)
                muPdfIntent.putExtra("title", title)
                muPdfIntent.putExtra("search_keyword", "")
                muPdfIntent.setAction(Intent.ACTION_VIEW)
                muPdfIntent.putExtra("isView", true)
                muPdfIntent.putExtra("password", password)
                muPdfIntent.setDataAndType(uri, "application/pdf")
                owner.startActivity(muPdfIntent)
                owner.hideLoadingDialog()
                return

            }else{


                val pdfIntent =
                    Intent(
                        owner.requireContext(),
                        PDFReaderActivity::class.java
                    )
                pdfIntent.putExtra("title", title)
                pdfIntent.action = Intent.ACTION_VIEW
                pdfIntent.setDataAndType(uri, "application/pdf")
                // pdf_org_path carries the file path alongside the content URI; pdf.category is
                // added only when the fragment was opened with downloadkey.
                pdfIntent.putExtra("pdf_org_path", selectedPdf)

                if(owner.requireArguments().containsKey(
                        "downloadkey"))pdfIntent.putExtra(
                    "pdf.category",
                    owner.requireArguments().getString("downloadkey")
                )

                pdfIntent.putExtra("password", password)
                owner.startActivity(pdfIntent)
                owner.hideLoadingDialog()

                return

            }

        }

        }else{

           if( withContext(Dispatchers.IO, FileIntegrityCheck(file, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean))
           {
               // The copy runs in GlobalScope, so it is not cancelled with the fragment; open is
               // true, so a viewer starts on the copy once it is made.
               GlobalScope.launch {
                   copyToTempCoroutine(owner, file,  password, title,  true)
               }
                return

            }
    }


    // Reached after a failed integrity check. The read-grant flag lets whichever app receives the
    // intent open the FileProvider URI, and startActivity throws ActivityNotFoundException if no
    // app can.
    val intent = Intent(Intent.ACTION_VIEW)

    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)


    intent.data = uri
    owner.startActivity(intent)
    owner.hideLoadingDialog()
}

/*
 * Makes a copy of a downloaded PDF with its security removed and, when asked, opens it in the
 * bundled viewer. It first posts the loading dialog to the UI thread. It then has the owning
 * EbookDownloadsFragment write the copy through copyFileToTemp on the caller's dispatcher. Finally
 * it switches to Main to start DocumentActivity on the copy's file URI. The dialog is hidden after
 * the viewer starts or when an exception is caught; with open false the copy is made and nothing
 * is started.
 */
package app.mock

import android.content.Intent
import android.net.Uri
import app.config.Constants
import com.artifex.mupdf.viewer.DocumentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun copyToTempCoroutine(
    owner: EbookDownloadsFragment,
    selectedPDFFile: File,
    password: String,
    name: String,
    open: Boolean,
) {

   try {
        val showMessageRunnable = ShowMessageRunnable(
            mode = 1,
            owner = owner
        )
        owner.requireActivity().runOnUiThread(showMessageRunnable)

        // The password goes into copyFileToTemp's fileName parameter, which that method passes to
        // PDDocument.load as the decryption password.
        val selectedPDFFileDecrypted =
            owner.copyFileToTemp(owner.requireContext(), selectedPDFFile, password, name)

        withContext(Dispatchers.Main) {

            if (open){

                val opener =
                    Constants.getSharedPrefs(owner.requireContext()).getInt("pdf.opener.pref", 0)
                // Preference values 0 and 1 take this branch; any other value takes the else
                // branch, which builds an intent with the same action, extras and data.
                val mupdf = (opener == 0) || (opener == 1)
                if (mupdf) {
                    val muPdfIntent = Intent(owner.requireContext(), DocumentActivity::class.java)
                    muPdfIntent.putExtra("title", name)
                    muPdfIntent.putExtra("search_keyword", "")
                    muPdfIntent.setAction(Intent.ACTION_VIEW)
                    // The viewer reads the copy in app storage, not the original download.
                    muPdfIntent.setData(Uri.fromFile(selectedPDFFileDecrypted))
                    muPdfIntent.putExtra("isView", true)
                    owner.startActivity(muPdfIntent)
                    owner.hideLoadingDialog()
                } else {
                    val intent = Intent(owner.requireContext(), com.artifex.mupdf.viewer.DocumentActivity::class.java)
                    intent.putExtra("search_keyword", "")
                    intent.action = Intent.ACTION_VIEW
                    intent.putExtra("title", name)
                    intent.data = Uri.fromFile(selectedPDFFileDecrypted)
                    intent.putExtra("isView", true)
                    owner.startActivity(intent)
                    owner.hideLoadingDialog()

                }


            }

       }




    } catch (e: Exception) {
        e.printStackTrace()
        // The failure may happen before the switch to Main, so the dialog is hidden from Main
        // here.
        withContext(Dispatchers.Main) {

            owner.hideLoadingDialog()

        }
    }
}

/*
 * Handles the end of each media download for a lesson page, using the activity's downloadIndex as
 * a cursor shared with the activity to fetch its mediaUrls one at a time. After the last file it
 * builds the note path and starts saving the note on an IO coroutine. The isNoteSaveStarted flag
 * lets that save start once, and later completions only hide the progress. A failed download hides
 * the progress, deletes the notes folder and reports an error through the view model.
 */
package app.lesson.coroutine

import android.net.Uri
import app.download.DownloadCallback
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.lesson.LessonWebviewViewModel
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LessonAssetDownloadCallback(private val activity: LessonWebViewActivity) : DownloadCallback() {

    override fun onDownloadComplete(failure: Exception?, uri: Uri?, path: String?) {
        if (failure == null) {
            // The index is advanced before the check: with three URLs and the first just finished,
            // the index goes from 0 to 1, so URLs 1 and 2 are fetched next, and the third
            // completion moves it to 3 and falls through to the save.
            activity.downloadIndex++
            // Download the next media file, or save the note once every file is present
            if (activity.downloadIndex < activity.mediaUrls.size) {
                val fileUrl = activity.mediaUrls[activity.downloadIndex] as String
                val appendFilePath = "${activity.notesFolder?.absolutePath}/${try { URLEncoder.encode(activity.mediaUrls[activity.downloadIndex] as String, "UTF-8") } catch (e: Exception) { e.printStackTrace(); (activity.mediaUrls[activity.downloadIndex] as String).replace(".*/([^/?]+).*", "$1") }}"
                LessonWebViewActivity.downloadFile(activity, fileUrl, appendFilePath)
            } else {
                if (!activity.isNoteSaveStarted) {
                    val mFolder = activity.notesFolder
                    val mType = if (activity.intent?.extras?.containsKey("main_type") == true) {
                        activity.intent?.extras?.getString("main_type")
                    } else {
                        null
                    }
                    // With main_type "pdf" and noteFileName "n1" the path is
                    // "<folder>/pdf-n1.txt"; a missing or blank type gives "<folder>/n1.txt".
                    val mFilePath = if (mType != null && !mType.isBlank()) {
                        "${mFolder?.absolutePath}/$mType-${activity.noteFileName}.txt"
                    } else {
                        "${mFolder?.absolutePath}/${activity.noteFileName}.txt"
                    }
                    // The flag is set before the coroutine is launched, so a completion that
                    // arrives while the save runs only hides the progress.
                    activity.isNoteSaveStarted = true
                    val noteContent = activity.noteContent
                    CoroutineScope(Dispatchers.IO).launch {
                        downloadLessonNoteCoroutine(true, noteContent, activity, mFilePath)
                    }
                } else {
                    activity.hideProgress()
                }
            }
        } else {
            activity.hideProgress()
            try {
                // The whole folder is removed, including any media already downloaded for this
                // note.
                activity.notesFolder?.deleteRecursively()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            (activity.viewModel as LessonWebviewViewModel).reportError(-116)
        }
    }

    override fun onDownloadCancelled() {}
}

/*
 * Runs the download setup that the overwrite dialogs in QualityCallback confirm. Kind 0 comes from
 * the "Download Already Exists" prompt and any other kind from the "Overwrite Video" prompt. Both
 * launch in the activity's lifecycleScope on the IO dispatcher, so they are cancelled with the
 * activity. Each shown coroutine prepares the file's parent directory and then queues item on the
 * main thread.
 */
package app.galtedor.player

import androidx.lifecycle.lifecycleScope
import app.videodownload.ui.QualityOption
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class StartDownloadAction(private val activity: GalteDorPlayerActivity, private val file: File, private val item: QualityOption, private val kind: Int) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.lifecycleScope.launch(Dispatchers.IO) {
                downloadInitCoroutine(
                    file,
                    activity,
                    item
                )
            }
            else -> activity.lifecycleScope.launch(Dispatchers.IO) {
                downloadInitTaskCoroutine(
                    file,
                    activity,
                    item
                )
            }
        }
    }
}

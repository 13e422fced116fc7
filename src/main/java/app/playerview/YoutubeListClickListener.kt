/*
 * Click listener for YoutubeVideoListActivity. Mode 0 toggles the doubt dialog, tracked by the
 * activity's isDoubtDialogOpen flag. Any other mode sends the typed doubt through
 * PlayerViewModel.postDoubt, with a video address built from selectedVideoId.
 */
package app.playerview

import android.view.View
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity

class YoutubeListClickListener(
    private val activity: YoutubeVideoListActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                activity.run {
                    if (!isDoubtDialogOpen) {
                        try {
                            isDoubtDialogOpen = true
                            // The flag is set before the dialog is checked. If the dialog is
                            // already showing, the flag resets to false. If doubtDialog is null,
                            // the flag stays true, so the next click takes the dismiss branch.
                            doubtDialog?.run {
                                if (!isShowing) {
                                    show()
                                } else {
                                    isDoubtDialogOpen = false
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            isDoubtDialogOpen = false
                            doubtDialog?.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                activity.run {
                    val doubt =
                        doubtInput?.text.toString().trim { s -> s <= ' ' }
                    if (doubt.isNotEmpty()) {
                        (viewModel as PlayerViewModel).postDoubt(
                            videoUrl = "https://youtube.com/watch?v=" + selectedVideoId,
                            doubt = doubtInput?.text.toString(),
                            context = applicationContext
                        )
                    }
                }
            }
        }
    }
}

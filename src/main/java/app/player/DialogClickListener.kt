package app.player

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.RecordScreenBinding
import app.config.Constants
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import `in`.quaralix.prep.views.RecordIconView

/**
 * Dialog button handler whose behaviour is picked by mode: 0 and 1 act on a RecordFragment, any
 * other value on a TestModuleActivity.
 */
class DialogClickListener : DialogInterface.OnClickListener {
    val mode: Int
    val index: Int
    val target: Any

    /**
     * target must be a RecordFragment, because modes 0 and 1 cast it to one.
     */
    constructor(index: Int, fragment: RecordFragment, mode: Int) {
        this.mode = mode
        this.index = index
        this.target = fragment
    }

    /**
     * Always uses mode 2, which falls into the else branch, so target is cast to
     * TestModuleActivity there.
     */
    constructor(activity: TestModuleActivity, index: Int) {
        this.mode = 2
        this.target = activity
        this.index = index
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val fragment = target as RecordFragment
                val position = index
                // index is the code the dialog was shown with, not the button pressed; 1 or 2
                // means reset, 5 means open the app settings.
                if (position == 1 || position == 2) {
                    // Discard the current recording and restore the initial record screen.
                    try {
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.recordIcon as RecordIconView)
                            .setImageResource(R.drawable.ic_spoken_english_option_icon_mic)
                        // Every recording and playback flag is cleared, so the next tap on the
                        // record icon starts a fresh recording rather than resuming or replaying.
                        fragment.isPlaybackStarted = false
                        fragment.recordDuration = 0L
                        val textView = (fragment.getViewBinding() as RecordScreenBinding).recordLayout.recordButtonText as TextView
                        val instance = LargeDataHandler.getInstance()
                        val brineRexModel = instance?.brineRexModel
                        val recordbuttontext = brineRexModel?.recordbuttontext
                        // Sets null text when the model or its recordbuttontext is missing.
                        textView.text = recordbuttontext
                        fragment.exoPlayer.playWhenReady = false
                        fragment.recordTicks = 0
                        fragment.isRecording = false
                        fragment.isMediaSourceSet = false
                        fragment.isPlaying = false
                        fragment.isPlaybackEnded = false
                        fragment.recordedSamples?.clear()
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.playerLayout as RelativeLayout).visibility = View.GONE
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.playButton as ImageView).setImageResource(R.drawable.ic_play)
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.recordIcon as RecordIconView).visibility = View.VISIBLE
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.actionsLayout as LinearLayout).visibility = View.GONE
                        ((fragment.getViewBinding() as RecordScreenBinding).recordLayout.statusText as TextView).visibility = View.GONE
                        // An exception partway through leaves the reset half applied and is
                        // swallowed without notice.
                        fragment.onRecordingReset()
                        return
                    } catch (e: Exception) {
                        return
                    }
                }
                if (position == 5) {
                    dialog.dismiss()
                    try {
                        // Opens this app's system settings page so the user can grant the
                        // microphone permission.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null as String?)
                        intent.setData(uri)
                        fragment.startActivity(intent)
                        return
                    } catch (e2: Exception) {
                        return
                    }
                }
                return
            }

            1 -> {
                val fragment = target as RecordFragment
                val position = index
                dialog.dismiss()
                // Code 2 finishes the host activity; any other code only dismisses the dialog.
                if (position == 2) {
                    fragment.requireActivity().finish()
                }
            }

            else -> {
                val activity = target as TestModuleActivity
                val index = index
                val intent = Intent(activity, TestLoaderActivity::class.java)
                intent.putExtra(Constants.KEY_FROM_MODULE, true)
                intent.putExtra(Constants.KEY_MODULE_DATA, activity.intent.extras?.getString(Constants.KEY_MODULE_DATA))
                // Throws if index is outside itemList.
                intent.putExtra(Constants.KEY_SELECTED_ITEM, activity.itemList.get(index) as String?)
                intent.putExtra(Constants.KEY_MODULE_INFO, activity.intent.extras?.getString(Constants.KEY_MODULE_INFO))
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}

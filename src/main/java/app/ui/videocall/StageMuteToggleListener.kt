/*
 * Applies the mic and video toggle switches to the stage view model's local streams. Kinds 0 and 2
 * drive the audio stream, and kinds 1 and 3 drive the video stream; kind 1 also toggles the
 * overlay controls afterwards. A checked switch mutes its stream and an unchecked one unmutes it.
 */
package app.ui.videocall

import android.widget.CompoundButton
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel

class StageMuteToggleListener(private val activity:StageNativeActivity, private val kind:Int): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(kind) {
            0 -> {
                with(activity) {
                    // A null audioStream makes this a no-op, and any exception, including a failed
                    // cast of viewModel, is swallowed.
                    try {
                        if (!isChecked) {
                            (viewModel as StageViewModel).audioStream?.setMuted(
                                false
                            )
                        } else {
                            (viewModel as StageViewModel).audioStream?.setMuted(
                                true
                            )
                        }
                    } catch (e: Exception) {

                    }
                }
            }
            1 -> {
                with(activity) {
                    try {
                        // The switch state passes straight through as the muted flag: isChecked
                        // true gives setMuted(true).
                        if (!isChecked) {
                            (viewModel as StageViewModel).videoStream?.setMuted(
                                false
                            )
                        } else {
                            (viewModel as StageViewModel).videoStream?.setMuted(
                                true
                            )
                        }
                        // The overlay toggle runs only after setMuted returned without throwing,
                        // since an exception skips it.
                        toggleOverlayControls()
                    } catch (e: Exception) {

                    }
                }
            }
            2 -> {
                with(activity) {
                    try {
                        // Kind 2 repeats kind 0's audio handling without any follow-up step.
                        if (!isChecked) {
                            (viewModel as StageViewModel).audioStream?.setMuted(
                                false
                            )
                        } else {
                            (viewModel as StageViewModel).audioStream?.setMuted(
                                true
                            )
                        }
                    } catch (e: Exception) {

                    }
                }
            }
            else -> {
                with(activity) {
                    try {
                        // Kind 3 and any unlisted kind handle video like kind 1 but leave the
                        // overlay controls as they are.
                        if (!isChecked) {
                            (viewModel as StageViewModel).videoStream?.setMuted(
                                false
                            )
                        } else {
                            (viewModel as StageViewModel).videoStream?.setMuted(
                                true
                            )
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }
}

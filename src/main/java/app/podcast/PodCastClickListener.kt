/*
 * Handles clicks on the podcast screen, and the action code chosen at construction selects the
 * behaviour. Code 0 expands the sheet, 1 resets the speed to 1.0x, 2 collapses the sheet or
 * toggles play, 3 opens or confirms the speed picker, 4 toggles play or starts the service, 5
 * skips, 6 rewinds, and any other code leaves the screen. Speed choices go to the podcast
 * preferences and reach the service in PodCastServiceHolder only when the activity holds a
 * serviceBinding. Playback actions need a saved last_podcast value longer than three characters;
 * otherwise a toast is shown.
 */
package app.podcast

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.binding.ToolbarScreenBinding
import app.tasks.ControlsHideTask
import player.DurationUtil
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

/**
 * One instance is created per control, and the action code cannot change afterwards.
 */
class PodCastClickListener( private val activity: PodCastListActivity , private val action : Int )  : View.OnClickListener {

    override fun onClick(v: View?) {

        when ( action ) {

            0 -> {
                // 3 and 4 stand for the expanded and collapsed sheet states here; action 2 reads the
                // state back to decide.
                activity.sheetBehavior.state = 3
            }
            1 -> {
                (activity.binding as ToolbarScreenBinding).adContainer.speedOptionsLayout.visibility = LinearLayout.GONE
                (activity.binding as ToolbarScreenBinding).adContainer.speedText.setText("1.0x")
                // commit writes synchronously. Position 5 is stored together with the text 1.0x,
                // so the saved wheel position and value match.
                activity.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE).edit().putInt("com.podcast.wheel.pos", 5).commit()
                activity.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE).edit().putString("com.podcast.wheel.value","1.0x").commit()
                if (activity.serviceBinding != null) {
                    // The speed is sent as the shown text, such as "1.0x". The safe call does
                    // nothing when no service is held.
                    PodCastServiceHolder.service?.setPlaybackSpeed((activity.binding as ToolbarScreenBinding).adContainer.speedText.getText().toString())
                }
            }

            2 -> {
                // Reads the same sheet state that action 0 sets.
                if(activity.sheetBehavior.state == 3) {

                    activity.sheetBehavior.state = 4

                } else {

                    val sp = activity.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                    sp.edit()
                    // A missing key reads as an empty string and fails this length check.
                    if (sp.getString("last_podcast", "")!!.length > 3) {
                        if (activity.serviceBinding != null) {
                            val playbackURI = DurationUtil.currentPodcastUrl()
                            // The literal "no pod cast" is treated like a null URL, so nothing is
                            // toggled.
                            if (playbackURI != null && playbackURI != "no pod cast" && activity.serviceBinding != null) {
                                // togglePlayPause receives the current playing state, from which
                                // it decides the direction.
                                DurationUtil.togglePlayPause(DurationUtil.isPlaying())
                            }
                        }
                    } else {
                        Toast.makeText(activity.applicationContext, R.string.toast_add_podcast_before_playback, Toast.LENGTH_SHORT).show()
                    }
                }

            }

            3 -> {
                // When the picker is already open, this click confirms the selection shown in
                // selectedSpeedText.
                if ((activity.binding as ToolbarScreenBinding).adContainer.speedOptionsLayout.visibility == LinearLayout.VISIBLE) {

                    (activity.binding as ToolbarScreenBinding).adContainer.speedOptionsLayout.visibility = LinearLayout.GONE
                    (activity.binding as ToolbarScreenBinding).adContainer.speedText.setText((activity.binding as ToolbarScreenBinding).adContainer.selectedSpeedText.getText().toString())
                    // The activity's selectedSpeedPosition is stored next to the chosen text, as
                    // action 1 does with its own values.
                    activity.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE).edit().putInt("com.podcast.wheel.pos", activity.selectedSpeedPosition).commit()
                    activity.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE).edit().putString("com.podcast.wheel.value", (activity.binding as ToolbarScreenBinding).adContainer.selectedSpeedText.getText().toString()).commit()

                    if (activity.serviceBinding != null) {
                        PodCastServiceHolder.service?.setPlaybackSpeed((activity.binding as ToolbarScreenBinding).adContainer.speedText.getText().toString())
                    }
                } else {
                    (activity.binding as ToolbarScreenBinding).adContainer.speedText.setText("Select")
                    (activity.binding as ToolbarScreenBinding).adContainer.speedOptionsLayout.visibility = LinearLayout.VISIBLE
                    // The no-argument Handler uses the looper of the clicking thread.
                    // ControlsHideTask is posted to run after 10 ms.
                    Handler().postDelayed(ControlsHideTask(activity, 24), 10L)
                }
            }

            4 -> {
                val sp = activity.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                sp.edit()
                if (sp.getString("last_podcast", "")!!.length > 3) {
                    if (activity.serviceBinding != null) {
                        // When a service is bound, playback is toggled directly. Otherwise the
                        // service is started with the toggle action, and the status shows
                        // Buffering....
                        DurationUtil.togglePlayPause(DurationUtil.isPlaying())
                    } else {
                        (activity.binding as ToolbarScreenBinding).adContainer.statusText.setText("Buffering...")
                        val intent = Intent(activity, PodCastService::class.java)
                        intent.setAction("in.quaralix.jaiib.togglepause")
                        activity.startService(intent)
                    }

                } else {
                    Toast.makeText(activity.applicationContext, R.string.toast_add_podcast_before_playback, Toast.LENGTH_SHORT).show()
                }
            }

            5 -> {
                val sp = activity.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                sp.edit()
                if (sp.getString("last_podcast", "")!!.length > 3) {
                    // Skipping happens only while audio is playing; the same rule applies to
                    // rewinding below.
                    if (activity.serviceBinding != null && DurationUtil.isPlaying() && activity.serviceBinding != null) {
                        PodCastServiceHolder.service?.skipForward()
                    }
                } else {
                    Toast.makeText(activity.applicationContext, R.string.toast_add_podcast_before_playback, Toast.LENGTH_SHORT).show()
                }
            }

            6 -> {
                val sp = activity.applicationContext.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                sp.edit()
                if (sp.getString("last_podcast", "")!!.length > 3) {
                    if (activity.serviceBinding != null && DurationUtil.isPlaying() && activity.serviceBinding != null) {
                        PodCastServiceHolder.service?.rewind()
                    }
                } else {
                    Toast.makeText(activity.applicationContext, R.string.toast_add_podcast_before_playback, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // When this screen is the task's root, HomeActivity is started before finishing,
                // so the task is not left empty.
                if (activity.isTaskRoot) {
                    val intent: Intent = Intent(activity.applicationContext, HomeActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                } else { activity.finish() }
            }
        }
    }
}

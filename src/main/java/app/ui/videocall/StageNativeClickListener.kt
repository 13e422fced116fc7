/*
 * Handles clicks on the stage screen, with the kind chosen at construction selecting the action.
 * The actions are moving to the web interface, going back, showing or hiding the controls,
 * dismissing the leave prompt, leaving, and opening or closing the chat panel. Several kinds share
 * one action: kinds 1 and 2 both go back.
 */
package app.ui.videocall

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ui.util.UiUtils
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity
import `in`.quaralix.prep.views.animation.Techniques

class StageNativeClickListener(private val activity:StageNativeActivity, private val kind:Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                with(activity) {
                    // The web interface opens only for a sessionLabel longer than four characters,
                    // which becomes the student_web_link extra. The new-task flag lets it start
                    // from the application context, and this activity then finishes.
                    if ((sessionLabel?.length ?: 0) > 4) {
                        startActivity(Intent(applicationContext, StageWebInterfaceActivity::class.java).putExtra("isComingFromStage", true).putExtra("student_web_link", sessionLabel).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        finish()
                    }
                }
            }
            1 -> {
                with(activity) { onBackPressed() }
            }
            2 -> {
                with(activity) { onBackPressed() }
            }
            3 -> {
                with(activity) {
                    // While publishing, the header and controls flip together at once; otherwise
                    // each control slides or fades on its own animation.
                    if (isPublishing) {
                        if (stageBinding.overlayControls.visibility == View.VISIBLE) {
                            stageBinding.overlayHeader.visibility = View.GONE
                            stageBinding.overlayControls.visibility = View.GONE
                        } else {
                            stageBinding.overlayHeader.visibility = View.VISIBLE
                            stageBinding.overlayControls.visibility = View.VISIBLE
                        }
                    } else {
                        // ivBack's visibility stands for the whole control set: visible means hide
                        // them all, otherwise show them all.
                        if (stageBinding.ivBack.visibility == View.VISIBLE) {
                            animateView(Techniques.SlideOutDown, stageBinding.btnLeaveCall, View.GONE)
                            animateView(Techniques.FadeOut, stageBinding.bottomLayout, View.GONE)
                            animateView(Techniques.SlideOutLeft, stageBinding.ivBack, View.GONE)
                            animateView(Techniques.SlideOutRight, stageBinding.icMicMain, View.GONE)
                            animateView(Techniques.SlideOutRight, stageBinding.icVideoMain, View.GONE)
                        } else {
                            animateView(Techniques.SlideInUp, stageBinding.btnLeaveCall, View.VISIBLE)
                            animateView(Techniques.FadeIn, stageBinding.bottomLayout, View.VISIBLE)
                            animateView(Techniques.SlideInLeft, stageBinding.ivBack, View.VISIBLE)
                            animateView(Techniques.SlideInRight, stageBinding.icMicMain, View.VISIBLE)
                            animateView(Techniques.SlideInRight, stageBinding.icVideoMain, View.VISIBLE)
                        }
                    }
                    // In both modes kind 3 then closes the keyboard and slides the chat panel
                    // away.
                    UiUtils.hideKeyboard(activity)
                    animateView(Techniques.SlideOutDown, stageBinding.chatLayout.root, View.GONE)
                }
            }
            4 -> {
                with(activity) {
                    stageBinding.leavePrompt.visibility = View.GONE
                    try {
                        // The prompt hides now, and the stage is left a second later on the main
                        // looper through StageDelayedTask kind 0.
                        Handler(Looper.getMainLooper()).postDelayed(StageDelayedTask(activity, 0), 1000)
                    } catch (e: Exception) {

                    }
                }
            }
            5 -> {
                with(activity) { leaveStage() }
            }
            6 -> {
                with(activity) { animateView(Techniques.SlideInUp, stageBinding.chatLayout.root, View.VISIBLE) }
            }
            else -> {
                // Any other kind only closes the keyboard and chat panel, as kind 3 does, leaving
                // the controls alone.
                with(activity) {
                    UiUtils.hideKeyboard(activity)
                    animateView(Techniques.SlideOutDown, stageBinding.chatLayout.root, View.GONE)
                }
            }
        }
    }
}

/*
 * Reacts to stage view model updates by rearranging participant views in the activity's layout.
 * Each kind expects a certain payload, a Boolean or a ParticipantView, and casts it directly, so a
 * wrong type throws. Publishing mode places views in participantsGrid; otherwise remote and local
 * views each have their own single-view container. Every kind returns Unit.
 */
package app.ui.videocall

import callviews.ParticipantView
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel

class StageUiObserver(private val activity:StageNativeActivity, private val kind:Int): (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                with(activity) {
                    val boolean=p1 as Boolean
                    // Kind 0 joins the stage only on true; false is ignored.
                    if (boolean) {
                        joinStage()
                    }
                }
            }
            1 -> {
                with(activity) {
                    val listItem=p1 as ParticipantView
                    // Views not held in participantViews are ignored, so a view the model no
                    // longer holds is not added.
                    if ((viewModel as StageViewModel).participantViews.containsValue(listItem)) {
                        if (isPublishing) {
                            // Removing an existing child before addView keeps the grid free of
                            // duplicates and moves the view to the end. Without it, addView would
                            // throw for a view that already has this parent.
                            val idx=stageBinding.participantsGrid.indexOfChild(listItem)
                            if (idx!=-1) {
                                stageBinding.participantsGrid.removeView(listItem)
                            }
                            stageBinding.participantsGrid.addView(listItem)
                        } else {
                            // When not publishing, the remote container shows one view at a time,
                            // so any old view is cleared and the waiting state ends.
                            stageBinding.remoteVideoContainer.removeAllViews()
                            stageBinding.remoteVideoContainer.addView(listItem)
                            setOpponentWaiting(false)
                        }
                    }
                }
            }
            2 -> {
                with(activity) {
                    val item=p1 as ParticipantView
                    if (isPublishing) {
                        val idx=stageBinding.participantsGrid.indexOfChild(item)
                        if (idx!=-1) {
                            stageBinding.participantsGrid.removeView(item)
                        }
                    } else {
                        // Outside publishing, the whole remote container is cleared, whichever
                        // view was passed.
                        stageBinding.remoteVideoContainer.removeAllViews()
                    }
                }
            }
            3 -> {
                with(activity) {
                    val item=p1 as ParticipantView
                    if ((viewModel as StageViewModel).participantViews.containsValue(item)) {
                        stageBinding.micToggle.isChecked = false
                        stageBinding.videoToggle.isChecked = false
                        if (isPublishing) {
                            if (stageBinding.participantsGrid.childCount!=0) {
                                // Slot 0 of the grid holds this view, so whatever sits there is
                                // replaced; for example, grid [A, B, C] becomes [X, B, C].
                                stageBinding.participantsGrid.removeViewAt(0)
                            }
                            stageBinding.participantsGrid.addView(item, 0)
                        } else {
                            stageBinding.localVideoContainer.removeAllViews()
                            stageBinding.localVideoContainer.addView(item)
                        }
                    }
                }
            }
            4 -> {
                with(activity) {
                    val item=p1 as Boolean
                    stageBinding
                }
            }
            5 -> {
                val item=p1 as Boolean
                if (item) {
                    if (activity.isPublishing) {
                        if (activity.stageBinding.participantsGrid.childCount!=0) {
                            // On true, every child but the first is removed: a grid of four keeps
                            // only child 0, and a grid of one calls removeViews(1, 0), which
                            // removes nothing.
                            activity.stageBinding.participantsGrid.removeViews(1, activity.stageBinding.participantsGrid.childCount-1)
                        }
                    } else {
                        activity.stageBinding.remoteVideoContainer.removeAllViews()
                    }
                }
            }
            6 -> {
                with(activity) {
                    val item=p1 as Boolean
                    if (!item) {
                        (viewModel as StageViewModel).isStageJoined.value == true
                    }
                }
            }
            else -> {
                with(activity) {
                    val item=p1 as Boolean
                    if (item) {
                        if (isPublishing) {
                            // On true, the whole layout is cleared, including the grid's first
                            // slot that kind 5 keeps.
                            stageBinding.participantsGrid.removeAllViews()
                        } else {
                            stageBinding.remoteVideoContainer.removeAllViews()
                            stageBinding.localVideoContainer.removeAllViews()
                        }
                    }
                }
            }
        }
        return Unit
    }
}

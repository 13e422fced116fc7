/*
 * One animator listener serves many kinds of target, and the integer type picks both the class
 * that target is cast to and what each callback does to it. A type code paired with a target of
 * another class throws ClassCastException at the cast. onAnimationEnd runs two when blocks one
 * after the other, so a code can act in each block. Codes the first block does not handle fall
 * through to super there. Type 7 blocks clicks on start and unblocks them on end and cancel, and
 * type 13 clears the same state on end and on cancel.
 */
package app.animation

import app.ui.listener.TapTracker
import lifecycle.Releasable
import widget.ClickableContainer
import com.nambimobile.widgets.efab.Label
import components.AppComponents
import transition.TransitionHost
import indicator.TransitionListener
import indicator.SequenceAnimator
import pending.PendingController
import slide.SlideHolder
import timing.Ticker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.nambimobile.widgets.efab.FabOption
import com.nambimobile.widgets.efab.Overlay
import java.util.ArrayList

// Shared animator listener: type selects what target is and how it reacts.
class AnimationCallbackAdapter(
    val target: Any,
    val type: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (type) {
            // TransitionHost
            4 -> {
                val transitionHost = target as TransitionHost
                // Iterating a copy of the listener list means a listener that adds or removes host
                // listeners inside onStart does not disturb this loop.
                for (listener in ArrayList(transitionHost.listeners)) {
                    (listener as TransitionListener).onStart(transitionHost)
                }
            }
            // ClickableContainer
            7 -> {
                val clickableGroup = target as ClickableContainer
                // Both the container and its content stop taking clicks while the animation runs;
                // end and cancel turn clicks back on for both.
                clickableGroup.setClickable(false)
                clickableGroup.content.setClickable(false)
            }
            // Ticker
            9 -> {
                // Type 9 does no work on start; the Ticker is only advanced on repeat.
                super.onAnimationStart(animation)
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (type) {
            // Ticker
            9 -> {
                super.onAnimationRepeat(animation)
                target as Ticker
                // Each repeat of the animation calls tick once.
                target.tick()
            }

            16 -> {
                super.onAnimationRepeat(animation)
                target as SequenceAnimator
                // Advances one frame and wraps around: with 4 frames, index 3 becomes (3 + 1) % 4
                // = 0. An empty frames list makes the % throw ArithmeticException.
                target.index = (target.index + 1) % target.sequence.frames.size
                target.dirty = true
            }
            else -> super.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            // PendingController
            5 -> {
                target as PendingController
                // finishPending runs only when isPending is false at the moment the animation
                // ends.
                if (!target.isPending) {
                    target.finishPending()
                }
            }
            // SlideHolder
            15 -> {
                target as SlideHolder
                // Puts the view back at zero vertical translation and sets the holder's offset to
                // zero to match.
                target.view.translationY = 0.0F
                target.setOffset(0.0F)
            }
            // TransitionHost
            4 -> {
                val transitionHost = target as TransitionHost
                for (listener in ArrayList(transitionHost.listeners)) {
                    (listener as TransitionListener).onEnd(transitionHost)
                }
            }
            // TapTracker
            1 -> {
                target as TapTracker
                target.reset()
                target.animator.start()
            }
            // SideSheetBehavior
            0 -> {
                target as SideSheetBehavior<*>
                target.y(5)
                // requestLayout is called only when p is non-null and its get() also returns
                // non-null.
                if (target.p != null && target.p!!.get() != null) {
                    target.p!!.get()!!.requestLayout()
                }
            }
            // BottomSheetBehavior
            8 -> {
                target as BottomSheetBehavior<*>
                // Moves the sheet to the hidden state, then lays out its referenced object if U
                // and its get() are both non-null.
                target.K(BottomSheetBehavior.STATE_HIDDEN)
                if (target.U != null && target.U!!.get() != null) {
                    target.U!!.get()!!.requestLayout()
                }
            }
            // ExpandableTransformationBehavior
            2 -> {
                target as ExpandableTransformationBehavior
                target.b = null
            }
            // ActionBarOverlayLayout
            13 -> {
                target as ActionBarOverlayLayout
                target.l0 = null
                target.V = false
            }
            else -> super.onAnimationEnd(animation)
        }

        // This second block runs after the first one for every type, so it handles the codes that
        // need end work which the first block does not do.
        when (type) {
            // Releasable
            3 -> {
                target as Releasable
                target.release()
                // Removing this listener after release means a later run of the same Animator will
                // not call release again.
                animation.removeListener(this)
            }
            // HideBottomViewOnScrollBehavior
            6 -> {
                target as HideBottomViewOnScrollBehavior<*>
                target.h = null
            }
            // FabOption
            10 -> {
                target as FabOption
                target.visibility = View.GONE
            }
            // Label
            11 -> {
                target as Label
                target.visibility = View.GONE
            }
            // Overlay
            12 -> {
                target as Overlay
                target.visibility = View.GONE
            }
            // AppComponents
            14 -> {
                target as AppComponents
                // The field is cleared only if it still holds this animation, so a newer animator
                // stored there in the meantime is kept.
                if (target.animator === animation) {
                    target.animator = null
                }
            }
            // ClickableContainer
            7 -> {
                // For type 7 the first block only calls super, so clicks are restored here.
                val clickableGroup = target as ClickableContainer
                clickableGroup.setClickable(true)
                clickableGroup.content.setClickable(true)
            }

            else -> {}
        }

    }

    override fun onAnimationCancel(animation: Animator) {
        // Cancel repeats the end-time resets for types 13 and 7. On Android, cancel is also
        // followed by onAnimationEnd, so each of these resets must be safe to run twice.
        when (type) {
            // ActionBarOverlayLayout
            13 -> {
                target as ActionBarOverlayLayout
                target.l0 = null
                target.V = false
            }
            // ClickableContainer
            7 -> {
                val clickableGroup = target as ClickableContainer
                clickableGroup.setClickable(true)
                clickableGroup.content.setClickable(true)
            }
            else -> super.onAnimationCancel(animation)
        }
    }
}

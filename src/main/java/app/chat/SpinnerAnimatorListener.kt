/*
 * Animation callbacks that serve two roles, picked by the constructor: types 0 and 1 clear a
 * message row's highlight, and type 2 drives a repeating drawable animation. The first constructor
 * stores the adapter as owner and the holder as target. The second stores the drawable as target
 * and the ring as owner, so each branch casts them back to those types.
 */
package app.chat

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import viewholder.BindingHolderD
import viewholder.BindingHolderE
import `in`.quaralix.prep.R

class SpinnerAnimatorListener : Animator.AnimatorListener {
    private val type: Int
    private val owner: Any
    private val target: Any

    /**
     * Type must match the holder's class, 0 for BindingHolderE and 1 for BindingHolderD, or the
     * casts in the end and cancel handlers throw.
     */
    constructor(messageAdapter: MessageAdapter, holder: ViewHolder, type: Int) {
        this.type = type
        owner = messageAdapter
        target = holder
    }

    constructor(drawable: T1.d_2, ring: T1.c_2) {
        type = 2
        target = drawable
        owner = ring
    }

    private fun onAnimationPause(animation: Animator) {
    }

    private fun onAnimationResume(animation: Animator) {
    }

    /**
     * Cancel and end both reset highlightPosition to -1 and hide the overlay, so an interrupted
     * highlight leaves no row marked.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            0 -> {
                (owner as MessageAdapter).highlightPosition = -1
                (target as BindingHolderE).binding.highlightView.setVisibility(View.GONE)
            }
            1 -> {
                (owner as MessageAdapter).highlightPosition = -1
                (target as BindingHolderD).binding.highlightView.setVisibility(View.GONE)
            }
            else -> {
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                (owner as MessageAdapter).highlightPosition = -1
                (target as BindingHolderE).binding.highlightView.setVisibility(View.GONE)
            }
            1 -> {
                (owner as MessageAdapter).highlightPosition = -1
                (target as BindingHolderD).binding.highlightView.setVisibility(View.GONE)
            }
            else -> {
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (type) {
            0 -> {
            }
            1 -> {
            }
            else -> {
                val drawable = target as T1.d_2
                val ring = owner as T1.c_2
                drawable.a(1.0f, ring, true)
                ring.k = ring.e
                ring.l = ring.f
                ring.m = ring.g
                // Advances index j by one and wraps around; for example, with i.size 4 and j 3 it
                // passes 0.
                ring.a((ring.j + 1) % ring.i.size)
                // When R is set, it is cleared and the animation restarts with a 1332 ms duration;
                // otherwise Q counts one more completed repeat.
                if (drawable.R) {
                    drawable.R = false
                    animation.cancel()
                    animation.setDuration(1332L)
                    animation.start()
                    if (ring.n) {
                        ring.n = false
                    }
                } else {
                    drawable.Q += 1.0f
                }
            }
        }
    }

    /**
     * Q restarts at zero on every start, including the restart in onAnimationRepeat.
     */
    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {
            }
            1 -> {
            }
            else -> {
                (target as T1.d_2).Q = 0.0f
            }
        }
    }
}

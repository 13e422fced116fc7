/*
 * Sets a view's visibility from animation callbacks, so the view is shown as the animation starts
 * and hidden only once it ends. Both kind branches act the same; the visibility argument decides
 * which callback applies it.
 */
package app.ui.videocall

import android.animation.Animator
import android.view.View

class AnimatorVisibilityListener(private val target:View, private val visibility:Int, private val kind:Int): Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        when(kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    /**
     * A GONE target is applied only here at the end, so the view stays drawn while it animates
     * out. INVISIBLE is applied by neither callback.
     */
    override fun onAnimationEnd(animation: Animator) {
        when(kind) {
            0 -> {

                try {
                    if (visibility == View.GONE) {
                        target.visibility = visibility
                    }
                } catch (e: Exception) {

                }
            }
            else -> {

                try {
                    if (visibility == View.GONE) {
                        target.visibility = visibility
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when(kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    /**
     * VISIBLE is applied at the start so an entering view is on screen for the whole animation;
     * exceptions from setting it are swallowed.
     */
    override fun onAnimationStart(animation: Animator) {
        when(kind) {
            0 -> {

                try {
                    if (visibility == View.VISIBLE) {
                        target.visibility = visibility
                    }
                } catch (e: Exception) {

                }
            }
            else -> {

                try {
                    if (visibility == View.VISIBLE) {
                        target.visibility = visibility
                    }
                } catch (e: Exception) {

                }
            }
        }
    }
}

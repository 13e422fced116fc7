/*
 * Forwards the end of an animation to one of two actions, chosen by the kind passed to the
 * constructor. For kind 0 the target is the forum fragment, and its side panels are hidden unless
 * the fab menu is open. For any other kind the target is a callback that is invoked. The start,
 * repeat and cancel callbacks perform no action.
 */
package app.discuss.forum;

import app.binding.SwipeRefreshListBinding;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class AnimationEndListener implements Animator.AnimatorListener {

    /**
     * Selects the branch in onAnimationEnd. The value must match the type of target: 0 needs a
     * DiscussForumFragment, and any other value needs a Function0. A mismatch fails with
     * ClassCastException when the animation ends.
     */
    public final int kind;

    public final Object target;

    public AnimationEndListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        int currentKind = kind;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        int currentKind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
            DiscussForumFragment fragment = (DiscussForumFragment) target;

            // The menu may have been reopened before the closing animation finished. Checking the
            // flag at the end keeps the panels of a reopened menu visible.
            if (!fragment.fabMenuOpen) {
                ((SwipeRefreshListBinding) fragment.binding).leftPanel.setVisibility(View.GONE);
                ((SwipeRefreshListBinding) fragment.binding).rightPanel.setVisibility(View.GONE);
            }
            break;
            // Every kind other than 0 comes here, so kinds 1, 2 and so on all run the callback.
            default:
            ((Function0) target).invoke();
            break;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        int currentKind = kind;
    }private final void animatorHookA(Animator animation) { }
    private final void animatorHookB(Animator animation) { }
    private final void animatorHookC(Animator animation) { }
    private final void animatorHookD(Animator animation) { }
    private final void animatorHookE(Animator animation) { }
    private final void animatorHookF(Animator animation) { }
}

package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Listener of one side of a change animation (kind 0: the old view, kind 1: the new view): on end
 * the view is reset and the animator is told the change of that holder finished.
 */
public class ScrollAnimationListener extends AnimatorListenerAdapter {
    private final ScrollAnimationManager manager;
    private final ScrollAnimationEntry change;
    private final ViewPropertyAnimator animation;
    private final View view;
    private final int kind;

    public ScrollAnimationListener(ScrollAnimationManager manager, ScrollAnimationEntry change, ViewPropertyAnimator animation, View view, int kind) {
        this.manager = manager;
        this.change = change;
        this.animation = animation;
        this.view = view;
        this.kind = kind;
    }

    private RecyclerView.ViewHolder holder() {
        return kind == 0 ? change.oldHolder : change.newHolder;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        manager.dispatchChangeStarting(holder(), kind == 0);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animation.setListener(null);
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        manager.changeEnded(holder(), kind == 0);
    }
}

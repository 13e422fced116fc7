/*
 * Runs one of four jobs each time the view tree is about to draw, and always returns true so
 * drawing goes ahead. The layout job redispatches the CoordinatorLayout's child changes; the size
 * job waits for usable view dimensions, hands them to pending image requests and unregisters
 * itself; the text job measures line count once to decide whether text can expand; the rotation
 * job notifies its holder when the view's rotation changes.
 */
package app.layout.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayoutAccessKt;

import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.SizeReadyCallback;
import app.image.target.ViewSizeResolver;
import app.widget.CallbackHolder;

import in.quaralix.prep.utils.ExpandableTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

// kind picks the target: 0 layout, 1 size resolver, 2 expandable text, otherwise rotation holder.
public final class PreDrawAction implements ViewTreeObserver.OnPreDrawListener {
    public final Object target;
    public final int kind;

    /**
     * For kind 1 the target must be a WeakReference to a ViewSizeResolver, as case 1 casts it; the
     * one-argument constructor wraps it.
     */
    public PreDrawAction(Object obj, int i8) {
        this.kind = i8;
        this.target = obj;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                CoordinatorLayoutAccessKt.dispatchChildViewsChanged(coordinatorLayout, 0);
                return true;
            case 1:

                // If the resolver has been collected or no callbacks are waiting, nothing is done.
                ViewSizeResolver resolver = (ViewSizeResolver) ((WeakReference) this.target).get();
                if (resolver != null) {
                    ArrayList arrayList = resolver.callbacks;
                    if (!arrayList.isEmpty()) {
                        View view = resolver.view;
                        int paddingRight = view.getPaddingRight() + view.getPaddingLeft();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int layoutWidth = layoutParams != null ? layoutParams.width : 0;
                        int width = resolver.resolveDimension(view.getWidth(), layoutWidth, paddingRight);
                        int paddingBottom = view.getPaddingBottom() + view.getPaddingTop();
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        int layoutHeight = layoutParams2 != null ? layoutParams2.height : 0;
                        int height = resolver.resolveDimension(view.getHeight(), layoutHeight, paddingBottom);
                        // Waits for a later pre-draw unless both sizes are positive or
                        // Integer.MIN_VALUE; a 300 by 0 result, for instance, returns here and
                        // leaves the callbacks queued.
                        if ((width <= 0 && width != Integer.MIN_VALUE) || (height <= 0 && height != Integer.MIN_VALUE)) {
                            return true;
                        }
                        // Iterates over a copy so a callback that changes the resolver's list
                        // cannot disturb the loop.
                        Iterator it = new ArrayList(arrayList).iterator();
                        while (it.hasNext()) {
                            SizeReadyCallback callback = (SizeReadyCallback) it.next();
                            ((SingleRequest) callback).onSizeReady(width, height);
                        }
                        // After delivery the listener removes itself and the queue is cleared, so
                        // these callbacks are not called again.
                        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnPreDrawListener(resolver.preDrawListener);
                        }
                        resolver.preDrawListener = null;
                        arrayList.clear();
                        return true;
                    }
                    return true;
                }
                return true;
            case 2:

                ExpandableTextView expandableTextView = (ExpandableTextView) this.target;
                try {
                    // pendingLineCheck is cleared on the first pass, so measuring runs once until
                    // it is set again; with collapsedMaxLines 3, five measured lines make the text
                    // expandable and three do not.
                    if (expandableTextView.pendingLineCheck) {
                        expandableTextView.lineCount = expandableTextView.textView.getLineCount();
                        boolean exceedsLimit = expandableTextView.lineCount > expandableTextView.collapsedMaxLines;
                        expandableTextView.pendingLineCheck = false;
                        if (exceedsLimit) {
                            expandableTextView.expandable = true;
                            expandableTextView.showCollapsed(expandableTextView.collapsedMaxLines, expandableTextView.collapsedMaxLines, 3);
                        } else {
                            expandableTextView.expandable = false;
                            expandableTextView.textView.setMaxLines(expandableTextView.collapsedMaxLines);
                            // When the text fits, the toggle is hidden and taps
                            // are ignored.
                            expandableTextView.toggleView.setVisibility(View.GONE);
                            expandableTextView.textView.setOnClickListener(null);
                        }
                    }
                } catch (Exception ignored) {
                }
                return true;
            default:

                CallbackHolder holder = (CallbackHolder) this.target;
                float rotation = holder.view.getRotation();
                // Compares with the last recorded rotation, so onRotationChanged fires only when
                // the value differs, not on every frame.
                if (holder.rotation != rotation) {
                    holder.rotation = rotation;
                    holder.onRotationChanged();
                }
                return true;
        }
    }

    public PreDrawAction(ViewSizeResolver resolver) {
        this.kind = 1;
        // Holding the resolver weakly means this listener does not keep it alive.
        this.target = new WeakReference<>(resolver);
    }

}

/*
 * Layout-change listener whose kind picks both the type host is cast to and the action taken.
 * Kinds 0 and 1 remove the listener, then call buildPipParams on the host activity. Kind 2 acts
 * only when the view's bounds changed: it reads width and height from the IVS view model's
 * videoSize pair and, if both are present, posts a SurfaceResizeTask onto the video surface.
 */
package app.playerview;

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

import app.base.BaseActivity;
import app.binding.ActivityIvsPlayerBinding1;
import app.ui.events.SurfaceResizeTask;
import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import in.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity;
import in.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel;
import in.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity;
import kotlin.Pair;

/**
 * One listener class serves several hosts; kind selects which cast of host and which action
 * apply.
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {

    public final int kind;
    /**
     * Its real type has to match kind, or the cast in onLayoutChange throws ClassCastException.
     */
    public final Object host;

    public LayoutChangeHandler(Object obj, int kind) {
        this.kind = kind;
        this.host = obj;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                // Removing the listener before acting makes kinds 0 and 1 fire once; later layouts
                // no longer reach them.
                v.removeOnLayoutChangeListener(this);
                ((NativeVideoPlayerActivity) host).buildPipParams();
            return;

        case 1:
            v.removeOnLayoutChangeListener(this);
            ((GalteDorPlayerActivity) host).buildPipParams();
            return;

        case 2:
            // Unchanged bounds do nothing, e.g. a second pass still at 0,0,1080,608 posts no
            // resize.
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                BaseActivity activity = (IvsPlayerActivity) host;
                Pair p = (Pair) ((IVSViewModel) activity.getViewModel())
                        .videoSize.getValue();
                Integer w = null;
                Integer h = null;
                if (p != null) {
                    // Width and height are read from two separate reads of videoSize; both must be
                    // non-null to resize.
                    w = (Integer) p.getFirst();
                }
                Pair p2 = (Pair) ((IVSViewModel) activity.getViewModel())
                        .videoSize.getValue();
                if (p2 != null) {
                    h = (Integer) p2.getSecond();
                }
                if (w != null && h != null) {
                    ActivityIvsPlayerBinding1 binding = (ActivityIvsPlayerBinding1) activity.getBinding();
                    // Posting runs the resize later from the surface's message queue, after this
                    // layout pass; 15 goes to SurfaceResizeTask as is.
                    binding.videoSurface.post(new SurfaceResizeTask(activity, w, h, 15));
                }
            }
            return;

        default:
            ((BottomAppBar.Behavior) host).getClass();
            throw null;
        }
    }
}

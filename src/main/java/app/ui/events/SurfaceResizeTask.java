package app.ui.events;

import android.app.Activity;

import app.binding.ActivityIvsPlayerBinding1;
import in.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity;

/**
 * A surface resize posted to run after the current layout pass; kind picks the host. Kind 15: the
 * IVS player screen, whose video surface is fitted to its parent at the stream's size.
 */
public final class SurfaceResizeTask implements Runnable {
    public final Activity host;
    public final int width;
    public final int height;
    public final int kind;

    public SurfaceResizeTask(Activity host, int width, int height, int kind) {
        this.host = host;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15) {
            IvsPlayerActivity activity = (IvsPlayerActivity) host;
            IvsPlayerActivity.Companion.fitSurfaceToParent(
                    ((ActivityIvsPlayerBinding1) activity.getBinding()).videoSurface, width, height);
        } else {
            throw new IllegalStateException("SurfaceResizeTask kind " + kind);
        }
    }
}

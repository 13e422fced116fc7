package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A {@link SurfaceView} to preview a {@link android.view.Surface}.
 *
 * <b>Important:</b> {@link SurfaceView#setLayerPaint(Paint)} with a non-null paint
 * throws an {@link IllegalStateException}.
 */
@SuppressLint("ViewConstructor")
public class ImagePreviewSurfaceView extends SurfaceView {

    private long handle;
    private final SurfaceHolderCallback surfaceHolderCallback = new SurfaceHolderCallback();

    public final class SurfaceHolderCallback implements SurfaceHolder.Callback {
        /**
         * Kept so that surfaceChanged can tell a new surface from a resize, and so a detach can
         * tell whether a surface is still live.
         */
        Surface mLastSurface;

        private SurfaceHolderCallback() {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Surface surface = holder.getSurface();

            // Detect if the surface has changed before we update mLastSurface
            boolean surfaceChanged = mLastSurface != surface;

            mLastSurface = surface;
            surfaceCreatedOrChangedImpl(handle, surface, surfaceChanged, width, height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Surface surface = holder.getSurface();

            mLastSurface = surface;
            // The frame's right and bottom edges give the width and height, because the surface
            // frame starts at 0,0.
            Rect surfaceFrame = holder.getSurfaceFrame();
            surfaceCreatedOrChangedImpl(handle, surface, true, surfaceFrame.right, surfaceFrame.bottom);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mLastSurface = null;
            surfaceDestroyedImpl(handle);
        }
    }

    public ImagePreviewSurfaceView(Context context, long handle) {
        super(context);

        this.handle = handle;
        getHolder().addCallback(surfaceHolderCallback);
    }

    /**
     * Marks the release of the underlying client-owned native memory.
     */
    public synchronized void release() {
        // Removing the callback means no further surface events reach native code with the cleared
        // handle. setMirrored does not check for a zero handle.
        handle = 0;
        getHolder().removeCallback(surfaceHolderCallback);
    }

    /**
     * Sets whether this preview is mirrored.
     * @param mirrored true if this preview is mirrored
     */
    public void setMirrored(boolean mirrored) {
        setMirroredImpl(handle, mirrored);
    }

    /**
     * {@link SurfaceView} does not support this method with a non-null paint.
     *
     * @param paint The paint used to compose the SurfaceView's layer.
     */
    @Override
    public void setLayerPaint(Paint paint) {
        // The super call runs first, so a null paint is still applied; only a non-null paint
        // throws.
        super.setLayerPaint(paint);

        // The application should get a TextureView and apply alpha values to the layer paint.
        if (paint != null) {
            throw new IllegalStateException("SurfaceView does not support setLayerPaint, please obtain a TextureView using getPreviewTextureView");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // If the window detaches before the holder reports destruction, destruction is reported
        // here so native code does not keep a stale surface.
        if (surfaceHolderCallback.mLastSurface != null) {
            surfaceHolderCallback.surfaceDestroyed(getHolder());
        }

        // This runs even after release(), in which case a handle of 0 is passed.
        surfaceDetachedImpl(handle);
    }

    private native void surfaceDetachedImpl(long handle);
    private native void surfaceCreatedOrChangedImpl(long handle, Surface surface, boolean surfaceChanged, int width, int height);
    private native void surfaceDestroyedImpl(long handle);
    private native void setMirroredImpl(long handle, boolean mirrored);
}

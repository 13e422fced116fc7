package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.view.Surface;

/**
 * The SurfaceTarget that the rendered preview will be drawn to.
 */
public class ImagePreviewSurfaceTarget {
    /**
     * A value of 0 marks the target as released. Every call except release() checks this.
     */
    private long handle;
    private Surface surface;
    private int width;
    private int height;

    private final Context context;

    public ImagePreviewSurfaceTarget(Context context, long handle) {
        this.context = context;
        this.handle = handle;
    }

    private void checkNotReleased() {
        if (handle == 0) {
            throw new IllegalStateException("The ImagePreviewSurfaceTarget has already been released");
        }
    }

    /**
     * This is never called from the code shown here, so release() itself does not reset the
     * handle.
     */
    private void releaseHandle() {
        handle = 0;
    }

    /**
     * Clears the preview's surface.
     */
    public void clearSurface() {
        checkNotReleased();
        // Native code is told about destruction only when a surface was actually set, so calling
        // this twice is a no-op.
        if (surface != null) {
            surface = null;
            width = 0;
            height = 0;

            surfaceDestroyedImpl(handle);
        }
    }

    /**
     * Releases the native resources of this preview target.
     */
    public void release() {
        // There is no released check here, so calling release a second time passes the same handle
        // to native code again.
        releaseImpl(handle);
    }

    /**
     * Sets whether this preview is mirrored.
     * @param mirrored true if this preview is mirrored
     */
    public void setMirrored(boolean mirrored) {
        checkNotReleased();
        setMirroredImpl(handle, mirrored);
    }

    /**
     * Sets the surface to be drawn into.
     *
     * @param surface the surface to be drawn into
     * @param width   the width of the new surface
     * @param height  the height of the new surface
     */
    public void setSurface(final Surface surface, final int width, final int height) {
        // Throws IllegalStateException once the target has been released.
        checkNotReleased();

        // Cull redundant calls
        if (this.surface != surface || this.width != width || this.height != height) {
            // Detect surface changes to determine if we use surfaceChanged or surfaceCreated JNI call.
            boolean surfaceChanged = this.surface != surface;

            this.surface = surface;
            this.width = width;
            this.height = height;

            // Fields are updated before the native call, so a repeat call with the same arguments
            // is skipped even if native handling failed.
            surfaceCreatedOrChangedImpl(handle, surface, surfaceChanged, width, height);
        }
    }

    private native void releaseImpl(long handle);
    private native void surfaceCreatedOrChangedImpl(long handle, Surface surface, boolean surfaceChanged, int width, int height);
    private native void surfaceDestroyedImpl(long handle);
    private native void setMirroredImpl(long handle, boolean mirrored);
}

package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * ImagePreviewView is a {@link TextureView} that shows a preview drawn into a provided {@link SurfaceTexture}.
 */
@SuppressLint("ViewConstructor")
public class ImagePreviewView extends TextureView {
    private long handle;

    /**
     * Only size changes and destruction are forwarded; the texture was supplied up front, so
     * availability needs no handling here.
     */
    final TextureView.SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            surfaceTextureSizeChangedImpl(handle, width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            surfaceTextureDestroyedImpl(handle);
            // Returning false keeps the view from releasing the SurfaceTexture.
            return false;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    /**
     * The SurfaceTexture must be currently attached to a GL context; detaching it lets the view
     * take over consuming it.
     */
    public ImagePreviewView(Context context, SurfaceTexture surfaceTexture, long handle) {
        super(context);

        this.handle = handle;

        // Detach the SurfaceTexture from its GL context before handing it to the view.
        surfaceTexture.detachFromGLContext();
        setSurfaceTexture(surfaceTexture);
        setSurfaceTextureListener(surfaceTextureListener);
    }

    /**
     * Marks the release of the underlying client-owned native memory.
     */
    public synchronized void release() {
        // The surface texture listener stays installed, so later callbacks pass a handle of 0 to
        // native code.
        handle = 0;
    }

    /**
     * Sets whether this preview is mirrored.
     * @param mirrored true if this preview is mirrored
     */
    public void setMirrored(boolean mirrored) {
        setMirroredImpl(handle, mirrored);
    }

    private native void surfaceTextureDestroyedImpl(long handle);
    private native void surfaceTextureSizeChangedImpl(long handle, int width, int height);
    private native void setMirroredImpl(long handle, boolean mirrored);
}

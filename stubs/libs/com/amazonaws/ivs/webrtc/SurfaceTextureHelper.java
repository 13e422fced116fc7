// Plain stand-in for the WebRTC part of the Amazon IVS broadcast SDK (native, not served): holds the SurfaceTexture camera frames arrive in; a() is the shrunk name of setting its size.
package com.amazonaws.ivs.webrtc;

import android.graphics.SurfaceTexture;

public class SurfaceTextureHelper {
    private final SurfaceTexture surfaceTexture;
    private int width;
    private int height;

    public SurfaceTextureHelper(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public SurfaceTexture getSurfaceTexture() { return surfaceTexture; }

    public void setTextureSize(int width, int height) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Texture size must be positive");
        this.width = width;
        this.height = height;
        surfaceTexture.setDefaultBufferSize(width, height);
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public static void a(SurfaceTextureHelper helper, int width, int height) {
        helper.setTextureSize(width, height);
    }
}

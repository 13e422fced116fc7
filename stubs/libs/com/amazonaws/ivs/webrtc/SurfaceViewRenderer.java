// Plain stand-in for the WebRTC part of the Amazon IVS broadcast SDK (native, not served): a SurfaceView that shows the remote video; a() is the shrunk name of taking a new frame size
// (the view re-measures to keep the aspect ratio).
package com.amazonaws.ivs.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
    private int frameWidth;
    private int frameHeight;

    public SurfaceViewRenderer(Context context) { super(context); }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(0, widthSpec);
        int height = getDefaultSize(0, heightSpec);
        if (frameWidth > 0 && frameHeight > 0 && width > 0 && height > 0) {
            float aspect = frameWidth / (float) frameHeight;
            if (width / (float) height > aspect) width = Math.round(height * aspect);
            else height = Math.round(width / aspect);
        }
        setMeasuredDimension(width, height);
    }

    public static void a(SurfaceViewRenderer renderer, int frameWidth, int frameHeight) {
        renderer.frameWidth = frameWidth;
        renderer.frameHeight = frameHeight;
        renderer.requestLayout();
    }
}

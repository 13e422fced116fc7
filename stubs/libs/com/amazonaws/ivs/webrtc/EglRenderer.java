// Plain stand-in for the WebRTC part of the Amazon IVS broadcast SDK (native, not served): the renderer that draws frames; frame listeners receive a Bitmap of the next frame. d() is the
// shrunk name of the step that removes a listener and releases the waiting caller.
package com.amazonaws.ivs.webrtc;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private final List<FrameListener> frameListeners = new ArrayList<>();

    public synchronized void addFrameListener(FrameListener listener) { frameListeners.add(listener); }

    public synchronized void removeFrameListener(FrameListener listener) { frameListeners.remove(listener); }

    /** Hands a drawn frame to the listeners. */
    public void onFrameDrawn(Bitmap frame) {
        List<FrameListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(frameListeners);
        }
        for (FrameListener l : copy) l.onFrame(frame);
    }

    public static void d(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        latch.countDown();
        renderer.removeFrameListener(listener);
    }
}

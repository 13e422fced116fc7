// Plain stand-in for the WebRTC part of the Amazon IVS broadcast SDK (native, not served): writes received frames to a raw YUV 4:2:0 file; c() is the shrunk name of writing one frame.
package com.amazonaws.ivs.webrtc;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoFileRenderer {
    private final FileOutputStream out;
    private int frames;

    public VideoFileRenderer(String outputFile) throws IOException {
        out = new FileOutputStream(outputFile);
    }

    public int getFrameCount() { return frames; }

    public void release() throws IOException { out.close(); }

    private void write(ByteBuffer plane, int stride, int width, int height) throws IOException {
        byte[] row = new byte[width];
        for (int y = 0; y < height; y++) {
            ByteBuffer line = plane.duplicate();
            line.position(y * stride);
            line.get(row, 0, width);
            out.write(row);
        }
    }

    public static void c(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        try {
            int w = buffer.getWidth(), h = buffer.getHeight();
            renderer.write(buffer.getDataY(), buffer.getStrideY(), w, h);
            renderer.write(buffer.getDataU(), buffer.getStrideU(), (w + 1) / 2, (h + 1) / 2);
            renderer.write(buffer.getDataV(), buffer.getStrideV(), (w + 1) / 2, (h + 1) / 2);
            renderer.frames++;
        } catch (IOException e) {
            throw new IllegalStateException("Writing a video frame failed", e);
        } finally {
            buffer.release();
            frame.release();
        }
    }
}

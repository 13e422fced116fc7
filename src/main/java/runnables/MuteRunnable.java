package runnables;

import com.amazonaws.ivs.broadcast.ImageLocalStageStream;

/**
 * A stage stream's mute, queued on the stream's handler thread; kind picks the stream type. Kind 3:
 * an image (video) stream, which stops or starts its local video.
 */
public final class MuteRunnable implements Runnable {
    private final Object stream;
    private final boolean muted;
    private final int kind;

    public MuteRunnable(Object stream, boolean muted, int kind) {
        this.stream = stream;
        this.muted = muted;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ImageLocalStageStream.applyMuted((ImageLocalStageStream) stream, muted);
        } else {
            throw new IllegalStateException("MuteRunnable kind " + kind);
        }
    }
}

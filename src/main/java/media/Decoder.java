package media;

import codec.InputBuffer;

/**
 * Decoder loop: take an input buffer, queue it, then dequeue output.
 */
public abstract interface Decoder
{
    public abstract Object dequeueInputBuffer();

    public abstract Object dequeueOutputBuffer();

    public abstract void flush();

    public abstract void queueInputBuffer(InputBuffer inputBuffer);

    public abstract void release();
}

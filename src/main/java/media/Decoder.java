/*
 * Buffer-exchange contract for a decoder. Callers dequeue an input buffer, fill it and queue it
 * back, dequeue output, and can flush or release.
 */
package media;

import androidx.media3.decoder.DecoderInputBuffer;

public abstract interface Decoder
{
    public abstract Object dequeueInputBuffer();

    public abstract Object dequeueOutputBuffer();

    public abstract void flush();

    public abstract void queueInputBuffer(DecoderInputBuffer inputBuffer);

    public abstract void release();
}

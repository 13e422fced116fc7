/*
 * Forwards MediaCodec asynchronous input and output buffer callbacks to native code with the
 * stored session handle; error and format-change events are ignored.
 */
package com.amazonaws.ivs.broadcast;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

// Used this as the adapted class to wrap the C++ callback implementation to be used with the new Android MediaCodec Asynchronous API
@Keep
class CodecCallback extends MediaCodec.Callback {
    private long handle;

    public CodecCallback(long session) {
        handle = session;
    }

    @Override
    public synchronized void onInputBufferAvailable(@NonNull MediaCodec codec, int i) {
        inputBufferAvailable(handle, i);
    }

    @Override
    public synchronized void onOutputBufferAvailable(@NonNull MediaCodec codec, int i, @NonNull MediaCodec.BufferInfo bufferInfo) {
        outputBufferAvailable(handle, i, bufferInfo);
    }

    @Override
    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {}

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat mediaFormat) {}

    /**
     * Synchronized with the forwarding methods, so once this returns, any later callback passes 0
     * instead of the old handle.
     */
    public synchronized void release() { 
        handle = 0;
    }

    private native void inputBufferAvailable(long session, int ix);
    private native void outputBufferAvailable(long session, int ix, MediaCodec.BufferInfo info);
}

/*
 * Java side of an HLS source whose data lives in a native object, reached through a long handle
 * that setHandle installs. The getters return an empty string or an empty Uri while the handle is
 * zero. release frees the native object once and zeroes the handle. handleError and handleLoad
 * post listener callbacks to the given handler's thread and do nothing when no listener is set.
 */
package com.amazonaws.ivs.player;

import android.net.Uri;
import android.os.Handler;

public class HlsSource implements Source {
    private final Handler handler;
    private final Source.Listener listener;
    /**
     * Zero means no native object is attached.
     */
    private long native_source;

    public HlsSource(Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public String getId() {
        return native_source != 0 ? getId(native_source) : "";
    }

    public String getManifest() {
        return native_source != 0 ? getManifest(native_source) : "";
    }

    public Uri getUri() {
        return native_source != 0 ? Uri.parse(getUri(native_source)) : Uri.EMPTY;
    }

    public long handle() {
        return native_source;
    }

    public void handleError(final String errorMessage) {
        if (this.listener != null) {
            // The id and URI are read on the calling thread when the error happens; the listener
            // receives them later on the handler's thread.
            final LoadError err = new LoadError(getId(), getUri().toString(), errorMessage);
            this.handler.post(new Runnable() {
                public void run() {
                    listener.onError(err);
                }
            });
        }
    }

    public void handleLoad() {
        if (this.listener != null) {
            // Captures the outer instance for the posted runnable, where this would mean the
            // runnable itself.
            final Source self = this;
            this.handler.post(new Runnable() {
                public void run() {
                    listener.onLoad(self);
                }
            });
        }
    }

    public void release() {
        if (native_source != 0) {
            release(native_source);
            // Zeroing makes a second release a no-op and makes the getters return empty values.
            native_source = 0;
        }
    }

    public void setHandle(long nativeHandle) {
        this.native_source = nativeHandle;
    }

    private native String getId(long nativeHandle);

    private native String getManifest(long nativeHandle);

    private native String getUri(long nativeHandle);

    private native void release(long nativeHandle);
}

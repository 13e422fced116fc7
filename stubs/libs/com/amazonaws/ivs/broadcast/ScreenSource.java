// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: the screen-capture image source (MediaProjection).
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

public class ScreenSource extends SurfaceSource {
    public ScreenSource(Context context, Surface surface, SurfaceTexture texture, Handler handler, String tag, long handle) {
        super(context, surface, texture, handler, tag, handle);
    }
}

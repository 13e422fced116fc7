// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: a reference-counted holder of the platform
// MediaProjection used for screen and system-audio capture; the projection stops when the last
// holder releases it.
package com.amazonaws.ivs.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

public class MediaProjection {
    private final android.media.projection.MediaProjection projection;
    private int references = 1;

    public MediaProjection(android.media.projection.MediaProjection projection) {
        this.projection = projection;
    }

    /** Obtains the projection the user granted (the result data of the capture permission intent). */
    public MediaProjection(Intent permissionData, Context context) {
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        this.projection = manager.getMediaProjection(Activity.RESULT_OK, permissionData);
    }

    public android.media.projection.MediaProjection getProjection() { return projection; }

    public synchronized MediaProjection retain() {
        references++;
        return this;
    }

    public synchronized void release() {
        if (references > 0 && --references == 0 && projection != null) {
            projection.stop();
        }
    }
}

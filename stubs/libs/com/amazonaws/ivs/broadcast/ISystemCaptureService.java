// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: the binder side of SystemCaptureService, as the Session sees it.
package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.content.Context;

public interface ISystemCaptureService {
    Context getContext();

    void prepare(Session session, Notification notification);
}

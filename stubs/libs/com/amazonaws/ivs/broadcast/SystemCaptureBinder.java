// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: the binder SystemCaptureService returns to a bound Session.
package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.content.Context;
import android.os.Binder;

public class SystemCaptureBinder extends Binder implements ISystemCaptureService {
    private final SystemCaptureService service;

    public SystemCaptureBinder(SystemCaptureService service) {
        this.service = service;
    }

    @Override
    public Context getContext() { return service.getContext(); }

    @Override
    public void prepare(Session session, Notification notification) { service.prepare(session, notification); }
}

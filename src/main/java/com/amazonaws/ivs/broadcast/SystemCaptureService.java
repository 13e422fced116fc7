package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * System capture service handles the interaction between an active capture session and the Android foreground service API.
 */
public class SystemCaptureService extends Service {

    /**
     * Notification id for startForeground. Android rejects an id of 0.
     */
    public static final int SERVICE_ID = 0x1000;

    private int instanceCount;
    private Session session;
    public Context getContext() {
        return super.getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets its own binder wrapping this service.
        return new SystemCaptureBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The system will not recreate this service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // true also removes the foreground notification.
        stopForeground(true);
    }

    /**
     * From API 26 the notification is required so the service can run in the foreground during
     * capture.
     */
    synchronized public void prepare(Session session, Notification notification) {
        // On 26 or above we need to startForeground with the provided notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(SERVICE_ID, notification);
        }
        this.session = session;
    }
}

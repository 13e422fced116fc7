package compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * API 26 calls of the IVS session's capture notification, kept apart by the shrinker: its channel
 * and a builder on that channel.
 */
public final class NotificationApi {
    public static final String CHANNEL_ID = "ivs_broadcast_system_capture";

    private NotificationApi() {
    }

    public static NotificationChannel createChannel(String description, String name) {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(description);
        return channel;
    }

    public static Notification.Builder createBuilder(Context context, String title) {
        return new Notification.Builder(context, CHANNEL_ID).setContentTitle(title);
    }
}

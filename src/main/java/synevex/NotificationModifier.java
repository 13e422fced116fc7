package synevex;

import notification.NotificationBuilder;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

/**
 * Returns the builder to use for a push notification, given the payload and the instance config.
 */
public interface NotificationModifier {
    NotificationBuilder transform(Context context, Bundle payload, NotificationBuilder builder, CleverTapInstanceConfig config);
}

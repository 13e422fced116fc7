/*
 * Hook that receives a notification builder with its payload Bundle, Context and CleverTap config,
 * and returns a builder.
 */
package synevex;

import androidx.core.app.NotificationCompat;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

public interface NotificationModifier {
    NotificationCompat.Builder transform(Context context, Bundle payload, NotificationCompat.Builder builder, CleverTapInstanceConfig config);
}

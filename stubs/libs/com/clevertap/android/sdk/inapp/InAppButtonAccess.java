package com.clevertap.android.sdk.inapp;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.DidClickForHardPermissionListener;

import java.lang.reflect.Field;

/**
 * Access file for clevertap 7.1.2: what the native in-app button branch of
 * app.discuss.ViewClickListener reads from CTInAppBaseFragment (package-private and private fields)
 * and from a button's action (in this SDK version a button's type, url and settings fallback live
 * in its CTInAppAction).
 */
public final class InAppButtonAccess {
    private InAppButtonAccess() {
    }

    public static CleverTapInstanceConfig config(CTInAppBaseFragment fragment) {
        return fragment.config;
    }

    /** The permission listener the fragment took from its host in onAttach, or null. */
    public static DidClickForHardPermissionListener permissionListener(CTInAppBaseFragment fragment) {
        try {
            Field field = CTInAppBaseFragment.class.getDeclaredField("didClickForHardPermissionListener");
            field.setAccessible(true);
            return (DidClickForHardPermissionListener) field.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The button's action type as the SDK writes it ("rfp" asks for the notification permission), or null. */
    public static String type(CTInAppNotificationButton button) {
        CTInAppAction action = button.getAction();
        return action == null || action.getType() == null ? null : action.getType().toString();
    }

    /** The url the button opens, or null when its action opens none. */
    public static String actionUrl(CTInAppNotificationButton button) {
        CTInAppAction action = button.getAction();
        return action == null || action.getType() != InAppActionType.OPEN_URL ? null : action.getActionUrl();
    }

    /** Whether the button's permission request falls back to the app's settings screen. */
    public static boolean fallbackToSettings(CTInAppNotificationButton button) {
        CTInAppAction action = button.getAction();
        return action != null && action.shouldFallbackToSettings();
    }
}

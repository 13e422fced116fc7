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

    /**
     * Tells the in-app's listener that the button was clicked, with the button's action (a close
     * action when it has none), as the SDK does for a button click. A url-opening action is left to
     * the later openUrl, which tells the listener itself, so the url is not opened twice.
     */
    public static void onButtonClick(CTInAppBaseFragment fragment, CTInAppNotificationButton button) {
        InAppListener listener = fragment.getListener();
        CTInAppAction action = button.getAction();
        if (listener == null || (action != null && action.getType() == InAppActionType.OPEN_URL)) {
            return;
        }
        listener.inAppNotificationActionTriggered(fragment.inAppNotification,
                action != null ? action : CTInAppAction.createCloseAction(), button.getText(), null, fragment.getActivity());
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

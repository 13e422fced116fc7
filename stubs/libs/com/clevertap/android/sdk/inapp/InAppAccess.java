package com.clevertap.android.sdk.inapp;

import android.os.Bundle;

/**
 * Access to CTInAppBaseFragment's package-private listener and notification for the app's html
 * in-app web client (app.discuss.adapter.DispatchingWebViewClient). Written in Java because the
 * listener and action types are Kotlin-internal to the SDK; the listener is handed out as Object.
 */
public final class InAppAccess {
    private InAppAccess() {
    }

    public static Object listener(CTInAppBaseFragment fragment) {
        return fragment.getListener();
    }

    public static CTInAppNotification notification(CTInAppBaseFragment fragment) {
        return fragment.inAppNotification;
    }

    /** Opens url as the in-app's action with the link's form data; the listener is told and the in-app closes. */
    public static void openUrl(CTInAppBaseFragment fragment, String url, Bundle formData) {
        fragment.triggerAction(CTInAppAction.createOpenUrlAction(url == null ? "" : url),
                formData.getString("wzrk_c2a"), formData);
    }
}

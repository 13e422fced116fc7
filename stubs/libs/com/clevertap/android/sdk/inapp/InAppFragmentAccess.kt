package com.clevertap.android.sdk.inapp

import android.os.Bundle

// Access to CTInAppBaseFragment's package-private members for the app's html in-app web client
// (app.discuss.adapter.DispatchingWebViewClient), which keeps its URL handling outside this package.

/** The in-app's listener, or null once it is gone. */
fun CTInAppBaseFragment.listenerAccess(): InAppListener? = listener

/** The notification the fragment shows. */
val CTInAppBaseFragment.notificationAccess: CTInAppNotification? get() = inAppNotification

/**
 * The click of a link in the in-app. In this SDK version the listener hears of the click together
 * with the action, through [openUrl], so nothing is sent here.
 */
@Suppress("UNUSED_PARAMETER")
fun InAppListener.onInAppButtonClick(notification: CTInAppNotification?, formData: Bundle, keyValues: Map<String, String>?) {
}

/** Opens [url] as the in-app's action with the link's [formData]: the listener is told and the in-app closes. */
fun CTInAppBaseFragment.openUrl(url: String?, formData: Bundle) {
    triggerAction(CTInAppAction.createOpenUrlAction(url ?: ""), formData.getString("wzrk_c2a"), formData)
}

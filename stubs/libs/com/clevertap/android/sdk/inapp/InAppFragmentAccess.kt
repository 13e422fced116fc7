package com.clevertap.android.sdk.inapp

import android.os.Bundle

// Kotlin forms of InAppAccess for the app's html in-app web client
// (app.discuss.adapter.DispatchingWebViewClient), which keeps its URL handling outside this package.

/** The in-app's listener (its type is internal to the SDK), or null once it is gone. */
fun CTInAppBaseFragment.listenerAccess(): Any? = InAppAccess.listener(this)

/** The notification the fragment shows. */
val CTInAppBaseFragment.notificationAccess: CTInAppNotification? get() = InAppAccess.notification(this)

/**
 * The click of a link in the in-app. In this SDK version the listener hears of the click together
 * with the action, through [openUrl], so nothing is sent here.
 */
@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun Any.onInAppButtonClick(notification: CTInAppNotification?, formData: Bundle, keyValues: Map<String, String>?) {
}

/** Opens [url] as the in-app's action with the link's [formData]: the listener is told and the in-app closes. */
fun CTInAppBaseFragment.openUrl(url: String?, formData: Bundle) = InAppAccess.openUrl(this, url, formData)

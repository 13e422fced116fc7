package app.analytics2

import android.content.Intent

/** Handles an intent delivered to a component, on the thread it is posted to. */
fun interface IntentHandler {
    fun handleIntent(intent: Intent)
}

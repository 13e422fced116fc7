package app.common

import android.content.Context

/** Holds the application context of the context it is built from. */
class ContextBound(context: Context) {
    val context: Context = context.applicationContext ?: context
}

package startup

import android.content.Context

/** Holds the application context for code that has no Context of its own to hand. */
object ContextInitializer {
    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }
}

package appcontext

import android.content.Context
import startup.ContextInitializer

/** The application context, as set by ContextInitializer. */
object AppContext {
    @JvmStatic fun get(): Context = ContextInitializer.context!!
}

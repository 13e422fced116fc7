package provider

import android.content.Context
import startup.ContextInitializer

/** The application context, as set by ContextInitializer. */
object AppContextProvider {
    @JvmStatic fun getContext(): Context = ContextInitializer.context!!
    @JvmStatic fun context(): Context = ContextInitializer.context!!
    @JvmStatic fun get(): Context = ContextInitializer.context!!
}

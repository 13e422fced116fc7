package updatemodule

import android.content.Context

/** The context the in-app update component is built from. */
class ContextModule(@JvmField val context: Context, @JvmField val flag: Boolean)

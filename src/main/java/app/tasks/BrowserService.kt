package app.tasks

import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * A media browser service as its children-changed notice reaches it: [impl] applies the change on
 * the calling thread, then a task posted to [handler] tells the compat subscribers.
 */
open class BrowserService(val handler: Handler = Handler(Looper.getMainLooper())) {
    val impl: Impl = Impl(this)

    /** Children of parentId changed, as the platform service is told (on the calling thread). */
    open fun onChildrenChanged(parentId: String, extras: Bundle?) {}

    /** Children of parentId changed, as compat subscribers are told (on the service handler). */
    open fun onChildrenChangedForCompat(parentId: String, extras: Bundle?) {}

    class Impl(@JvmField val Q: BrowserService) {
        fun Q(parentId: String, extras: Bundle?) = Q.onChildrenChanged(parentId, extras)
    }
}

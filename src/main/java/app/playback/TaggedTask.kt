package app.playback

import android.os.Bundle
import app.tasks.BrowserService

/** Posted task; kind 23 tells the browser service's compat subscribers that a parent's children changed. */
class TaggedTask(val kind: Int, val target: Any?, val parentId: String?, val extras: Bundle?, val flag: Boolean) : Runnable {
    override fun run() {
        if (kind == 23) {
            (target as BrowserService.Impl).Q.onChildrenChangedForCompat(parentId!!, extras)
        }
    }
}

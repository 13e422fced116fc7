package app.playback

import app.tasks.ChildInfo
import app.tasks.ChildOptions

/** Children-changed and child-attached notices of a browsed parent. */
interface ChildrenCallback {
    fun notifyChildrenChanged(code: Int, flags: Int, options: ChildOptions?, parentId: String?)
    fun onChildAttached(p0: Int, p1: ChildInfo?)
}

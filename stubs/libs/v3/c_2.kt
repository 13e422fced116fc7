// Access class: the two entry lists (N kept, O drained) that app.activityinject.DelayedAction task 8
// hands to P9.c_2.x, each under its own lock.
package v3

class c_2 {
    @JvmField val N: ArrayList<Any?> = ArrayList()
    @JvmField val O: ArrayList<Any?> = ArrayList()
}

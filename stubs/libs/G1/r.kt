// Access type: a component whose deferred update app.activityinject.DelayedAction task 10 runs.
package G1

fun interface r {
    fun o()
}

// Access type: a component whose deferred update app.activityinject.DelayedAction task 10 runs.
package G1

fun interface r {
    fun o()

    companion object {
        /** The component's click handler (app.currentaffairs.ClickHandler kind 4): refreshes it. */
        @JvmStatic
        fun a(target: r) = target.o()
    }
}

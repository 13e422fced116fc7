// Access type: a component switched on and off by app.tasks2.DelayedRunnable kind 26.
package toggle

fun interface StateController {
    fun setActive(active: Boolean)
}

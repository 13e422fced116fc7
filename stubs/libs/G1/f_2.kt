// Access type: a component switched off later (app.activityinject.DelayedAction task 9).
package G1

fun interface f_2 {
    fun d(enabled: Boolean)
}

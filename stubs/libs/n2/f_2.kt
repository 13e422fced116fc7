// Access type: a task run later (app.activityinject.DelayedAction task 24).
package n2

fun interface f_2 {
    fun E()
}

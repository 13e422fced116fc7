// Access type: a task run later (app.activityinject.DelayedAction task 12).
package H3

fun interface g_2 {
    fun a()
}

// Access type: a media3-session task run later (app.activityinject.DelayedAction task 7).
package F1

fun interface H1_2 {
    fun b()
}

// Access type: a media3-session object released later (app.activityinject.DelayedAction task 4).
package F1

fun interface w_2 {
    fun release()
}

// Access type: an entry handed over by app.activityinject.DelayedAction task 8; x() handles it.
package P9

fun interface c_2 {
    fun x()

    companion object {
        @JvmStatic
        fun x(entry: Any?) {
            (entry as c_2).x()
        }
    }
}

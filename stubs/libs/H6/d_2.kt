// Access type: a material text-field end-icon delegate whose checked state is set later
// (app.activityinject.DelayedAction task 13).
package H6

fun interface d_2 {
    fun t(checked: Boolean)
}

// Access type: a media3 DRM callback run later with no value (app.activityinject.DelayedAction task 22).
package I0

fun interface c_2 {
    fun a(value: Any?)
}

// Access class: a media3-session object's lock (M); app.activityinject.DelayedAction task 6 waits on it.
package F1

class a1_2 {
    @JvmField val M = Any()
}

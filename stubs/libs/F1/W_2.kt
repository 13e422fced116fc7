// Access class: a media3-session controller's service binding (private there): the context it was
// bound from, the connection (m, null once unbound) and its pending entries (c.M), which
// app.activityinject.DelayedAction task 5 unbinds and clears.
package F1

import android.content.Context
import android.content.ServiceConnection

class W_2(@JvmField val d: Context) {
    @JvmField var m: ServiceConnection? = null
    @JvmField val c = Pending()

    class Pending {
        @JvmField val M: MutableList<Any?> = ArrayList()
    }
}

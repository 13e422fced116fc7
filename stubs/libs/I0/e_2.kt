// Access class: media3 DefaultDrmSessionManager's pre-acquired session reference (private there):
// its session (N), event dispatcher (M), released flag (O) and owner's set of references (P.Y);
// released once by app.activityinject.DelayedAction task 21.
package I0

import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener

class e_2(@JvmField val P: Owner, @JvmField val M: DrmSessionEventListener.EventDispatcher?) {
    @JvmField var N: DrmSession? = null
    @JvmField var O = false

    class Owner {
        @JvmField val Y: MutableSet<e_2> = HashSet()
    }
}

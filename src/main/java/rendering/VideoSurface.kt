package rendering

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.media3.common.Player

/** Surface a video is drawn to, with the players that draw to it. */
class VideoSurface {
    /** A player output attached to this surface. */
    class Output(@JvmField val player: Player)

    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners = java.util.concurrent.CopyOnWriteArrayList<Output>()
}

package rendering

import android.graphics.SurfaceTexture
import android.view.Surface
/** Surface a video is drawn to, with the players that draw to it. */
class VideoSurface {
    /** A player that renders video to an output surface. */
    interface VideoPlayer {
        fun setVideoOutput(output: Any?)
    }

    /** A player attached to this surface. */
    class Output(@JvmField val player: VideoPlayer)

    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners = java.util.concurrent.CopyOnWriteArrayList<Output>()
}

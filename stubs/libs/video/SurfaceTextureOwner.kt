// Access class: the surface fields of media3's SphericalGLSurfaceView (private there), released by
// app.tasks2.DelayedRunnable kind 8 when the view detaches.
package video

import android.graphics.SurfaceTexture
import android.view.Surface
import app.ui.events.VideoFrameListener
import java.util.concurrent.CopyOnWriteArrayList

class SurfaceTextureOwner {
    @JvmField var surface: Surface? = null
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField val listeners = CopyOnWriteArrayList<VideoFrameListener>()
}

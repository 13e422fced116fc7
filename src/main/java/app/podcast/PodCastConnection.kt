/*
 * Wraps an optional ServiceConnection. On connect it casts the binder to PodcastBinder, stores its
 * service in PodCastServiceHolder and then forwards the call. On disconnect it forwards first and
 * then clears the holder.
 */
package app.podcast

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.podcast.playback.PodcastBinder

class PodCastConnection constructor ( private val delegate : ServiceConnection? ) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {

        val binder = service as PodcastBinder

        PodCastServiceHolder.service = binder.service

        delegate?.onServiceConnected(name, service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        delegate?.onServiceDisconnected(name)

        PodCastServiceHolder.service = null
    }
}

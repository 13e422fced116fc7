package app.config

import app.pdf.PdfPageCallback
import app.pdf.RenderException
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView.State as RenderState
import app.player.DelayedTask
import app.prefs.PrefUtils
import app.tasks.AppInstanceHolder
import app.values.IntCallback
import app.values.ValueSource
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PagePart
import `in`.quaralix.prep.App
import `in`.quaralix.prep.App as AppInstance
import `in`.quaralix.prep.data.remote.ServiceGenerator
import `in`.quaralix.prep.data.dto.ping.AppPingModel
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModel
import `in`.quaralix.prep.data.remote.service.QuaralixService
import retrofit2.Call
import java.util.Objects
import java.util.Timer

class BackgroundTask(val owner: Any?, val taskType: Int, val payload: Any?) : Runnable {
    override fun run() {
        // Task type picks how owner and payload are cast; a wrong pairing throws
        // ClassCastException.
        when (taskType) {
            0 -> {
                val timerTask = owner as DelayedTask
                // Fails fast if no session is stored before any ping is sent.
                Objects.requireNonNull(SessionManager.getInstance())
                if (SessionManager.isNetworkAvailable(App.appContext)) {
                    val inst = AppInstance.getInstance()
                    val pingurl = (payload as AppPingModel).pingurl
                    val service = ServiceGenerator().createService(QuaralixService::class.java)
                    val context = App.appContext
                    val call: Call<NativeSuccessModel> = service.callAppPing(
                        pingurl,
                        "uauth=" + PrefUtils.getString(0, context, "LoginPref", "token", "") + "; rauth=" + AppInstance.getRauthToken(App.appContext),
                        "15.0.0.2", AppInstance.getDeviceId(App.appContext), 225
                    )
                    // Kept on the instance so the pending ping call can be reached later.
                    inst.pingCall = call
                    call.enqueue(AppPingCallback())
                    // Returning skips the timer cancel, so pinging continues while online.
                    return
                }
                // no network: stop the ping timer
                val timer = ((timerTask.clientTask as AppInstanceHolder).instance as AppInstance).pingTimer as Timer?
                timer?.cancel()
            }
            1 -> {
                val render = owner as PdfPageCallback
                val part = payload as PagePart
                val viewer = render.pdfView
                // The first part delivered after loading moves the state to SHOWN, and that
                // happens only once.
                if (viewer.c0 == RenderState.LOADED) {
                    viewer.c0 = RenderState.SHOWN
                    // the first render needs a loaded document
                    viewer.S!!
                }
                if (part.isThumbnail) {
                    val cache = viewer.P
                    if (cache != null) {
                        synchronized(cache.thumbnails) {
                            // Keeps at most 8 thumbnails, evicting oldest first and freeing their
                            // bitmaps, so adding one more gives at most 8.
                            while (cache.thumbnails.size >= 8) {
                                (cache.thumbnails.removeAt(0) as PagePart).renderedBitmap.recycle()
                            }
                            val iterator = cache.thumbnails.iterator()
                            var replaced = false
                            while (iterator.hasNext()) {
                                val cachedPart = iterator.next()
                                // A duplicate part is not stored; its new bitmap is freed and the
                                // cached one kept.
                                if (cachedPart == part) {
                                    part.renderedBitmap.recycle()
                                    replaced = true
                                    break
                                }
                            }
                            if (!replaced) {
                                cache.thumbnails.add(part)
                            }
                        }
                    }
                } else {
                    // Full page parts go to the cache's own method, skipped when no cache exists.
                    viewer.P?.cachePart(part)
                }
                // Redraws even when nothing was cached.
                viewer.invalidate()
            }
            2 -> {
                val render = owner as PdfPageCallback
                val exception = payload as RenderException
                val viewer = render.pdfView
                // page errors are not reported any further
                exception.cause
                exception.cause
            }
            else -> {
                // Default case hands the source's current value to the callback.
                val seed = owner as ValueSource
                val callback = payload as IntCallback
                callback.onValue(seed.currentValue())
            }
        }
    }
}

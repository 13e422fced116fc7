/*
 * Runs one of several background jobs on a dedicated thread. The job is chosen by the `which` code
 * that the constructor fixes, and `r` holds that job's input. The typed constructors set the code
 * themselves: a DelegatingRunnable with a Runnable and a name gives 0, a BufferDecoder gives 1 and
 * a FrameProcessor gives 4. The generic constructor takes any code with a Serializable payload,
 * which code 2 reads as a string map and code 3 passes on as a string. Each case casts `r` to the
 * type it expects, so a mismatched code and payload throws ClassCastException inside run. The
 * FrameProcessor path is a long-lived consumer: it waits on the processor's lock for a pending
 * frame, runs detection on it and posts any result to the scanning activity's UI thread.
 */
package app.background

import app.camera.FrameProcessor
import app.decoder.BufferDecoder
import app.dispatch2.DispatchTask

import app.detection.DetectionException
import app.detection.DetectionResult

import android.app.Activity
import android.net.Uri
import android.os.Process
import android.os.StrictMode

import com.google.android.gms.internal.ads.ec_2

import `in`.quaralix.prep.ui.component.QRScanner.QRScannerActivity

import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL

class WorkerThread :
    Thread {
    /**
     * Picks the branch in run; any value other than 0 to 3 goes to the frame-detection loop.
     */
    val which: Int
    /**
     * Payload whose type depends on which; only the generic constructor can leave it null.
     */
    val r: Any?

    constructor(r: DelegatingRunnable, name: Runnable, s: String) : super(name, s) {
        which = 0
        this.r = r
    }

    /**
     * Code 4 has no case of its own and is handled by the else branch of run.
     */
    constructor(r: FrameProcessor) : super("cs-decoder") {
        which = 4
        this.r = r
    }

    constructor(r: BufferDecoder) : super("ExoPlayer:SimpleDecoder") {
        which = 1
        this.r = r
    }

    constructor(which: Int, r: Serializable?) : super() {
        this.which = which
        this.r = r
    }

    override fun run() {
        when (which) {
            0 -> {
                // On Android a larger priority number means less urgent scheduling, so 9 runs
                // below the default of 0.
                Process.setThreadPriority(9)
                if ((r as DelegatingRunnable)
                        .strictNetwork
                ) {
                    // With this policy, any network call made by the wrapped Runnable kills the
                    // process instead of only logging it, and the policy is applied only when
                    // strictNetwork is set.
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder()
                            .detectNetwork()
                            .penaltyDeath()
                            .build()
                    )
                }
                // Any Throwable from the Runnable is caught here, so the thread ends quietly and
                // no uncaught-exception handler sees it.
                try {
                    super.run()
                } catch (ignored: Throwable) {
                }
            }

            1 -> {
                try {
                    // The loop body is empty because decodeNext does all the work, and the thread
                    // ends once it returns false.
                    while (
                        (r as BufferDecoder)
                            .decodeNext()
                    ) {
                    }
                } catch (e: InterruptedException) {
                    // An interruption becomes an unchecked exception rather than a quiet exit, so
                    // it ends the thread through the uncaught-exception path.
                    throw IllegalStateException(e)
                }
            }

            2 -> {
                val uri: Uri =
                    Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps")
                val buildUpon = uri.buildUpon()
                // Each map entry becomes one query parameter, added in the map's iteration order.
                for (next in (r as Map<String?, String?>).keys) {
                    buildUpon.appendQueryParameter(next, r[next])
                }
                val url = buildUpon.build().toString()
                val httpURLConnection: HttpURLConnection
                try {
                    // The request is sent when responseCode is read; only the status is used and
                    // the response body is never read.
                    httpURLConnection = URL(url).openConnection() as HttpURLConnection
                    try {
                        val responseCode = httpURLConnection.responseCode
                        if (responseCode < 200 || responseCode >= 300) {
                            StringBuilder(
                                url.length + 65
                            )
                        }
                        return
                    } finally {
                        // This also runs on the return above, so the connection is released
                        // whatever status came back.
                        httpURLConnection.disconnect()
                    }
                } catch (
                    e: IndexOutOfBoundsException
                ) {
                    // IndexOutOfBoundsException is a RuntimeException, so it has to be caught
                    // before the RuntimeException clause to reach this branch; every failure path
                    // returns without rethrowing.
                    val message = e.message
                    StringBuilder(
                        url.length + 32 + message.toString().length
                    )
                    return
                } catch (
                    e: IOException
                ) {
                    val message = e.message
                    StringBuilder(
                        url.length + 27 + message.toString().length
                    )
                    return
                } catch (
                    e: RuntimeException
                ) {
                    StringBuilder(
                        url.length + 27 + e.message.toString().length
                    )
                    return
                }
            }

            3 -> {
                // Passes `r` as a nullable string to o on a new ec_2 built with null.
                ec_2(null)
                    .o(
                        r as String?
                    )
            }

            else -> {
                // 10 is Android's background priority, one step lower than case 0's 9.
                Process.setThreadPriority(10)
                while (true) {
                    // Set at the start of every pass, including the one after a
                    // DetectionException, before waiting for the next frame.
                    FrameProcessor.updateState(r as FrameProcessor, 2)
                    var result: DetectionResult? = null
                    try {
                        while (true) {
                            val lock = (r as FrameProcessor).lock

                            // Reading pendingFrame and setting it to null in one synchronized
                            // block means this loop takes a given frame only once; a frame posted
                            // during processing waits here for the next pass.
                            val frame = synchronized((lock)) {
                                val pending = (r as FrameProcessor).pendingFrame
                                if (pending == null) {
                                    try {
                                        (lock as Object).wait()
                                    } catch (e: InterruptedException) {
                                        // An interrupt while idle is the only way this loop
                                        // returns normally, and state 5 marks that exit.
                                        FrameProcessor.updateState((r as FrameProcessor), 5)
                                        return
                                    }
                                    // After wait returns, whether by notify or a spurious wakeup,
                                    // no frame is taken in this pass and the loop checks again.
                                    null
                                } else {
                                    (r as FrameProcessor).pendingFrame = null
                                    pending
                                }
                            }
                            // Keep waiting without resetting the state.
                            if (frame == null) {
                                continue
                            }
                            FrameProcessor.updateState(r as FrameProcessor, 3)
                            // Detection runs outside the synchronized block, so new frames can be
                            // posted to pendingFrame while this one is being processed.
                            result = frame.process((r as FrameProcessor).detector)
                            break
                        }
                    } catch (
                        e: DetectionException
                    ) {
                        // A failed detection drops the frame and restarts the outer loop, which
                        // resets the state to 2.
                        continue
                    } catch (e: Throwable) {
                        // Any other error propagates and ends the thread.
                        throw e
                    }
                    if (result != null) {
                        // A result is delivered only when the change to state 4 reports true.
                        if (FrameProcessor.updateState(r as FrameProcessor, 4)) {
                            var callback = (r as FrameProcessor).listener
                            if (callback != null) {
                                var i = QRScannerActivity.defaultFlag
                                // listener.target must be a QRScannerActivity, or this cast throws
                                // and ends the thread.
                                val activity: Activity = callback.target as QRScannerActivity
                                // runOnUiThread queues the task for the activity's main thread, so
                                // this thread goes straight back to waiting for the next frame.
                                activity.runOnUiThread(
                                    DispatchTask(
                                        activity,
                                        26,
                                        result
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Routes ConnectivityManager network callbacks to a target picked by kind. Kinds 0 and 1 dismiss
 * the dialog held in NetworkDialogHolder and restart a player. Kind 2 pauses or resumes a
 * DownloadService's current item. Kind 3 caches capabilities, kind 4 flips a connected flag, and
 * kind 5 refreshes a ConstraintTracker's state. target is cast to the type its kind expects, so a
 * mismatched pair throws ClassCastException once a callback that handles that kind runs. A
 * callback with no branch for a kind falls through to the base NetworkCallback.
 */
package app.playerview

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.constraints.NetworkState
import com.google.android.gms.internal.ads.ConnectivityFlag
import com.google.android.gms.internal.ads.NetworkCapabilitiesCache
import androidx.work.Logger
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService

class NetworkChangeCallback(
    val target: Any,
    val kind: Int
) : ConnectivityManager.NetworkCallback() {

    /**
     * The cast for kinds 0 and 1 sits outside the try, so only failures from the dialog or the
     * player are swallowed.
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                val activity = target as NativeVideoPlayerActivity
                try {
                    val dialog = NetworkDialogHolder.networkDialog
                    // Playback restarts only while the shared dialog is showing; a network that
                    // arrives with no dialog up leaves the player as it is.
                    if (dialog != null && dialog.isShowing) {
                        NetworkDialogHolder.networkDialog?.dismiss()
                        try {
                            activity.player.prepare()
                            activity.player.setPlayWhenReady(true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                catch (e: Exception)
                { }
            }
            // Same as kind 0, using GalteDorPlayerActivity's own player and video URL.
            1 -> {
                val activity = target as GalteDorPlayerActivity
                try {
                    val dialog = NetworkDialogHolder.networkDialog
                    if (dialog != null && dialog.isShowing) {
                        NetworkDialogHolder.networkDialog?.dismiss()
                        try {
                            activity.player.load(Uri.parse(activity.videoUrl))
                            activity.player.play()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                catch (e: Exception)
                { }
            }
            // onAvailable and onLost for kind 2 both ignore which callback fired and re-check
            // isNetworkAvailable, so the same test decides between resuming and pausing.
            2 -> {
                super.onAvailable(network)
                val service = target as DownloadService
                if (service.isNetworkAvailable()) {
                    service.isServiceActive = true
                    // A download is resumed only if the service marked itself waitingForNetwork
                    // and still holds a current item.
                    if (service.waitingForNetwork && service.currentItem != null) {
                        service.resumeDownload(service.currentItem!!)
                    }
                } else {
                    // Without a usable network the current item is marked PAUSED and reported
                    // through pauseCallback, which is skipped when null.
                    service.isServiceActive = false
                    if (service.currentItem != null) {
                        service.currentItem!!.status = DownloadStatus.PAUSED
                        service.pauseCallback?.invoke(service.currentItem!!)
                    }
                }
            }
            4 -> (target as ConnectivityFlag).connected.set(true)
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            // onLost reports one network, so another may still be up; the re-check can then keep
            // the service active and even resume a waiting download.
            2 -> {
                super.onLost(network)
                val service = target as DownloadService
                if (service.isNetworkAvailable()) {
                    service.isServiceActive = true
                    if (service.waitingForNetwork && service.currentItem != null) {
                        service.resumeDownload(service.currentItem!!)
                    }
                } else {
                    // Unlike onAvailable, this branch clears isServiceActive only after
                    // pauseCallback has run.
                    if (service.currentItem != null) {
                        service.currentItem!!.status = DownloadStatus.PAUSED
                        service.pauseCallback?.invoke(service.currentItem!!)
                    }
                    service.isServiceActive = false
                }
            }
            // Clearing here and replacing in onCapabilitiesChanged both lock on the
            // NetworkCapabilitiesCache class object, so the two writes never interleave.
            3 -> synchronized(NetworkCapabilitiesCache::class.java) {
                (target as NetworkCapabilitiesCache).capabilities = null
            }
            // onAvailable → true, onLost → false, same variable
            4 -> (target as ConnectivityFlag).connected.set(false)
            // Kind 5 ignores the callback arguments and stores a fresh readSystemState result on
            // the tracker after logging.
            5 -> {
                val monitor = Logger.get()
                monitor.debug("NetworkStateTracker", "Network connection lost")
                // Generic types are erased, so this cast checks only that target is a
                // ConstraintTracker.
                val manager = target as ConstraintTracker<NetworkState>
                manager.state = manager.readSystemState()
            }
            else -> super.onLost(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            // The cache takes the newest capabilities object as delivered; onLost later resets it
            // to null.
            3 -> synchronized(NetworkCapabilitiesCache::class.java) {
                (target as NetworkCapabilitiesCache).capabilities = networkCapabilities
            }
            5 -> {
                val monitor = Logger.get()
                monitor.debug("NetworkStateTracker", "Network capabilities changed: $networkCapabilities")
                val manager = target as ConstraintTracker<NetworkState>
                manager.state = manager.readSystemState()
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }
}

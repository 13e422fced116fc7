/*
 * Runs an Android service that downloads queued videos one at a time and reports progress through
 * notifications. enqueue writes an info.txt descriptor for an item, adds it to downloadQueue and
 * calls processQueue. processQueue takes the first QUEUED item, marks it DOWNLOADING, sets
 * isDownloading and launches m3u8DownloadCoroutine on scope. Pause, resume, cancel and requeue
 * change item statuses and clear isDownloading before calling processQueue again, because
 * processQueue returns early while that flag is set. Notification buttons come back through
 * onStartCommand as intents carrying the video URL, and network changes reach
 * NetworkChangeCallback through a registered callback or, before Android 7, a connectivity
 * broadcast.
 */
package `in`.quaralix.prep.ui.component.playerview.download.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.IBinder
import android.util.Base64
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import android.app.NotificationChannel
import android.content.BroadcastReceiver
import app.download.DownloadManager
import events.EventBus
import download.coroutines.cancelDownloadWithFileCheck
import download.coroutines.DownloadBinder
import download.coroutines.downloadStartCoroutine
import download.coroutines.m3u8DownloadCoroutine
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import app.playerview.NetworkChangeCallback
import util.sanitize
import prefs.PreferenceHelper

class DownloadService : Service() {

    private val binder = DownloadBinder(this)

    /**
     * Runs the download coroutines. SupervisorJob keeps one failing job from cancelling its
     * siblings or the scope, and onDestroy cancels the scope.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // Removals (deleting a video's folder) run here, apart from the download jobs.
    val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Items are matched by baseVideoUrl, and enqueue keeps at most one entry per URL. Order sets
     * priority: processQueue starts the first QUEUED entry, and requeue moves an item to index 0.
     * PAUSED, CANCELED and REMOVED entries can stay in the list.
     */
    val downloadQueue = ArrayList<DownloadItem>()
    val serviceTag = "OFFLINE_VIDEO_SERVICE"
     var isServiceActive = true
    val channelId = "ob_download_channel"
    val channelName = "OB_OFFLINE_VIDEO_DOWNLOAD"
    /**
     * The progress ID is reused by the progress, network-paused and foreground notifications, so
     * each replaces the last. The completed notification uses its own ID and stays visible
     * alongside them.
     */
    val progressNotificationId = 110
    val completedNotificationId = 111
     /**
      * Runs downloadStartCoroutine and the cancel path. The cancel path switches to Dispatchers.IO
      * when it launches.
      */
     val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
     /**
      * Gate for processQueue: while it is true, no new item starts. Every path that stops or
      * pauses a job clears it before asking processQueue for the next item.
      */
     var isDownloading = false // flag to check if a download is currently happening
     /**
      * Set by showNetworkPausedNotification and cleared by enqueue and requeue.
      */
     var waitingForNetwork = false
     var currentItem: DownloadItem? = null // currently downloading video
     lateinit var notificationManager: NotificationManager
     lateinit var notificationBuilder: NotificationCompat.Builder
     /**
      * Exposes the setter to Java as setIsForeground. The flag records whether startForeground has
      * been called. showProgressNotification sets it, and stopForegroundService clears it.
      */
     @set:JvmName("setIsForeground")
     var isForeground = false
     /**
      * Set when a Cancel action arrives. Cleared when the next item starts and on requeue.
      */
     var cancelRequested = false
     lateinit var connectivityManager: ConnectivityManager
     lateinit var networkCallback: NetworkChangeCallback
     lateinit var connectivityReceiver: BroadcastReceiver
     var isStarted = false
     /**
      * Set when enqueue retries the item that is currently downloading. Reset at the top of every
      * processQueue call.
      */
     var currentItemChanged = false

     var retryCount = 0

    /**
     * With retryRequested, any entry with the same URL is removed first, so the new item object
     * replaces it. For example, retrying URL u in the queue [u] leaves it empty, clears
     * isDownloading, and then u is added back and started below.
     */
    fun enqueue(item: DownloadItem, retryRequested: Boolean) {
        try {
            if (retryRequested) {
                val existingCoroutineIndex = downloadQueue.indexOfFirst { it.baseVideoUrl == item.baseVideoUrl }
                if (existingCoroutineIndex != -1) downloadQueue.removeAt(existingCoroutineIndex)
                if (downloadQueue.size == 0) isDownloading = false
                if (currentItem?.baseVideoUrl == item.baseVideoUrl) {
                    currentItemChanged = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        waitingForNetwork = false
        val activeDir = File(item.downloadDir, item.videoName)
        if (!activeDir.exists()) {
            activeDir.mkdirs()
        } else {
            // If the folder already holds local_playlists.m3u8, the method returns before the item
            // is queued or any download starts.
            val playlistFile = File(item.downloadDir, "${item.videoName}/local_playlists.m3u8")
            if (playlistFile.exists()) {
                return
            }
        }
        val fileInfo = File(activeDir, "info.txt")
        if (!fileInfo.exists()) {
            // True when the platform supplies an AES/CTR/NoPadding cipher and false when
            // getInstance throws. The string form goes into the "encryption" field.
            val encrypted  = try {
                val cipher = Cipher.getInstance("AES/CTR/NoPadding")
                true
            } catch (e: Exception) {
                false
            }
            val activeUrl = item.activeUrl
            val activeUrlString = if (activeUrl != null){
                // The key and IV are the raw bytes of two stored preference strings. AES/CBC needs
                // a 16-byte IV and a 16-, 24- or 32-byte key. Otherwise init throws, and this
                // block does not catch the exception, so it leaves enqueue.
                val iv = IvParameterSpec(PreferenceHelper.getData(0, applicationContext, "LoginPref", "obv.ob.dw", "").toByteArray())
                val secretKey = SecretKeySpec(PreferenceHelper.getData(0, applicationContext, "LoginPref", "obtext.ob.dw", "").toByteArray(), "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv)
                val encryptedBytes = cipher.doFinal(activeUrl.toByteArray())
                // With NO_WRAP the Base64 text has no line breaks, and Base64 uses no quote or
                // backslash characters. That is why it goes into the JSON without jsonEscape.
                val resulted  = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
                resulted
            } else null
            // The JSON is built by hand. Quotes, backslashes and control characters in the URL,
            // resolution or title are escaped before they are written into info.txt.
            val data = buildString {
                appendLine("{")
                appendLine("  \"url\": \"${jsonEscape(item.baseVideoUrl.toString())}\",")
                appendLine("  \"quality\": \"${jsonEscape(item.resolution.toString())}\",")
                appendLine("  \"videotitle\": \"${jsonEscape(item.videoName)}\",")
                appendLine("  \"encryption\": \"$encrypted\",")
                activeUrlString?.let {
                    appendLine("  \"active_url\": \"$it\",")
                }
                // total_time is the last field, written as an unquoted number with no trailing
                // comma. The optional active_url line sits before it, so the commas stay valid
                // JSON whether or not it is written.
                appendLine("  \"total_time\": ${item.totaltime}")
                append("}")
            }
            // Written only when info.txt is absent, so a retry keeps the descriptor from the first
            // enqueue.
            fileInfo.writeText(data)
        }
        if (downloadQueue.none { it.baseVideoUrl == item.baseVideoUrl }) downloadQueue.add(item)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created when this item is the only entry in the queue. Creating a
            // channel whose ID already exists does not create a second one.
            if (downloadQueue.size == 1) {
                val channelObject = NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )
                notificationManager.createNotificationChannel(channelObject)
            }
        }
        //if not downloading then restart the queue to download the item immediately
        if (!isDownloading ) processQueue(allowDownload = true, gettingCancelAll = false)
    }

    private fun jsonEscape(value: String): String = buildString {
        for (c in value) {
            when {
                c == '"' -> append("\\\"")
                c == '\\' -> append("\\\\")
                c < ' ' -> append(String.format("\\u%04x", c.code))
                else -> append(c)
            }
        }
    }

    /**
     * Auto-cancels when tapped and opens the download list. Request code 90 with
     * FLAG_UPDATE_CURRENT is shared by every activity PendingIntent here, so they reuse one
     * PendingIntent.
     */
    fun showCompletedNotification(result: String) {
        val builder = NotificationCompat.Builder(this, channelId).apply {
            setContentTitle(result)
            setContentText("Your videos are ready to watch!")
            setSmallIcon(R.drawable.ic_download_ready_v2_round)
        }
        val intent = Intent(this, VideoDownloadListActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this, 90, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)
        notificationBuilder = builder
        notificationManager.notify(completedNotificationId, builder.build())
    }

     /**
      * On API 23 and higher, reports whether the active network has the INTERNET capability. Older
      * versions use the deprecated NetworkInfo check. With no active network the result is false.
      */
     fun isNetworkAvailable(): Boolean {
         val isNetworkAvailable: Boolean
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
             val network = connectivityManager.activeNetwork ?: return false
             val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
             isNetworkAvailable = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
         } else {
             isNetworkAvailable = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
         }
         return isNetworkAvailable
     }

    /**
     * Cancels the job of each DOWNLOADING or QUEUED item and marks it PAUSED, then clears
     * isDownloading. currentItem is captured first so pauseCallback receives it.
     * queueCallback(true) then notifies any listener.
     */
    fun pauseAll() {

        val backUpCurrentStatus = currentItem
        for (item in downloadQueue) {
            if (item.status == DownloadStatus.DOWNLOADING || item.status == DownloadStatus.QUEUED) {
                item.downloadJob?.cancel()
                item.status = DownloadStatus.PAUSED
                item.downloadJob = null
            }
        }
        isDownloading = false
        if (currentItem != null){
            currentItem!!.status = DownloadStatus.PAUSED
            // The item is now PAUSED, so the refreshed notification shows a Resume button instead
            // of Pause.
            showProgressNotification(currentItem!!, false)
        }
        if ((backUpCurrentStatus != null)) {
            backUpCurrentStatus.status = DownloadStatus.PAUSED
            pauseCallback?.invoke(backUpCurrentStatus)
        }
        queueCallback?.invoke(true)
    }

     var currentUrl : String? = null

    /**
     * Each call either starts exactly one QUEUED item or stops the service. Callers must clear
     * isDownloading first, or the call returns without doing anything.
     */
    fun processQueue(allowDownload: Boolean = true, gettingCancelAll: Boolean = false) {

         currentItemChanged = false

         if (!isServiceActive) return

        // Empty queue: on a cancel-all the foreground is stopped. Otherwise the last progress is
        // shown for currentItem without action buttons (isError is true). The service stops in
        // both cases.
        if (downloadQueue.size == 0) {
            if (gettingCancelAll) {
                // canceled all completed
                stopForegroundService()
            } else {
                if (currentItem != null) {
                    showProgressNotification(currentItem!!, true)
                }
            }
            stopSelf()
            return
        }

        if (isDownloading) return

        //  we did not find a QUEUED item, so reset paused ones
        if (downloadQueue.none { it.status == DownloadStatus.QUEUED }) {
            downloadQueue.filter { it.status == DownloadStatus.PAUSED }.forEach {
                it.status = DownloadStatus.QUEUED
            }
        }

        // When downloads are not allowed, the method ends after stopping the foreground and
        // posting the completed notification, even though paused items were re-queued above.
        if (!allowDownload) {
            stopForegroundService()
            showCompletedNotification("Download Completed")
            return
        }

        // No QUEUED entry, for example when all are CANCELED or FAILED: the foreground is stopped
        // and the method returns without starting anything.
        val nextItem = downloadQueue.firstOrNull {it.status == DownloadStatus.QUEUED} ?: run {
            stopForegroundService()
            if (downloadQueue.size == 0) {
                if (!cancelRequested) {
                    showCompletedNotification("Download Completed")
                } else {
                    showCompletedNotification("Download Completed")
                }
            }
            return
        }
        cancelRequested = false
        nextItem.status = DownloadStatus.DOWNLOADING
        isDownloading = true
        // Online, the progress notification shows placeholder text at 0%. Offline, the paused
        // notification is shown and isDownloading is cleared. In both cases the job is launched
        // below.
        if (isNetworkAvailable()){
            val builder = NotificationCompat.Builder(this, channelId).apply {
                setContentTitle(nextItem.videoName.substringBefore("^^^"))
                setContentText("fetching video information please wait")
                setSmallIcon(R.drawable.ic_download_ready_v2_round)
                setProgress(100, 0, false)
                setAutoCancel(true)
            }
            notificationBuilder = builder
            notificationManager.notify(progressNotificationId, builder.build())
        }else{
            showNetworkPausedNotification()
            isDownloading = false
        }
        currentUrl = nextItem.baseVideoUrl
        // The job is kept on the item so that pause, cancel, requeue and removal can cancel it.
        nextItem.downloadJob = scope.launch { m3u8DownloadCoroutine(nextItem, this@DownloadService) }
    }

    /**
     * On API 33 and higher, ServiceCompat stops the foreground with STOP_FOREGROUND_REMOVE. Older
     * versions call stopForeground(true). Both remove the notification. The service then stops and
     * both flags reset.
     */
    fun stopForegroundService(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            stopForegroundCompat()
        } else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
        stopSelf()
        isForeground = false
        isDownloading = false
    }

    /**
     * Handles three cases. An active item that is in the queue moves to the front. A FAILED or
     * CANCELED item pauses everything and is restarted at the front. The PAUSED branch re-queues
     * all paused items with the target first.
     */
    fun requeue(targetItem: DownloadItem) {

        cancelRequested = false
        waitingForNetwork = false

        // Stops the current item if it is DOWNLOADING, marks the target QUEUED, moves it to index
        // 0 and restarts the queue, so the target downloads next.
        if (targetItem.status != DownloadStatus.FAILED && targetItem.status != DownloadStatus.CANCELED) {
            val current = downloadQueue.firstOrNull { it.baseVideoUrl == targetItem.baseVideoUrl }
            if (current == null) {
                targetItem.baseVideoUrl
                return
            }

            currentItem?.let { if (it.status == DownloadStatus.DOWNLOADING) stopDownload(this,it) }
            current.status = DownloadStatus.QUEUED
            downloadQueue.remove(current)
            downloadQueue.add(0,current)
            processQueue(allowDownload = true, gettingCancelAll = false)
            return
        }

        // For FAILED or CANCELED targets, every job is cancelled and every item is marked PAUSED
        // before the target is re-queued.
        downloadQueue.forEach { item ->
            item.downloadJob?.cancel()
            item.status = DownloadStatus.PAUSED
            item.downloadJob = null
        }

        val currentItem = downloadQueue.firstOrNull { it.baseVideoUrl == targetItem.baseVideoUrl }

        // The target is not in the queue: it is inserted at index 0 as QUEUED, and processQueue
        // starts it.
        if (currentItem == null) {
            if (targetItem.status == DownloadStatus.FAILED || targetItem.status == DownloadStatus.CANCELED) {
                targetItem.status = DownloadStatus.QUEUED
                downloadQueue.removeAll { item ->
                    item.baseVideoUrl == targetItem.baseVideoUrl
                }
                downloadQueue.add(0, targetItem)
                isDownloading = false
                processQueue(allowDownload = true, gettingCancelAll = false)
            }
            return
        }
        

        // case where item is paused and user clicks 'play'
        if (currentItem.status == DownloadStatus.PAUSED) {
            for (i in downloadQueue) {
                if (i != currentItem && i.status == DownloadStatus.PAUSED) {
                    i.status = DownloadStatus.QUEUED
                }
            }
            currentItem.status = DownloadStatus.QUEUED
            downloadQueue.remove(currentItem)
            downloadQueue.add(0, currentItem)
            isDownloading = false
            processQueue(allowDownload = true, gettingCancelAll = false)
        }

        // if the item is being downloaded, don't do anything
    }

    /**
     * With a single queued item, that item is marked CANCELED and processQueue runs. Finding
     * nothing QUEUED, processQueue stops the foreground. With more items, only the matching
     * DOWNLOADING one is paused and isDownloading cleared; no next item is started here.
     */
    fun stopDownload(service : DownloadService, myItem: DownloadItem){
        if (service.downloadQueue.size == 1) {
            service.downloadQueue.forEach { item ->
                item.downloadJob?.cancel()
                item.status = DownloadStatus.CANCELED
                item.downloadJob = null
            }
            service.isDownloading = false
            service.processQueue(allowDownload = true, gettingCancelAll = false)
        }else{
            service.downloadQueue.firstOrNull { it.baseVideoUrl == myItem.baseVideoUrl }?.let {
                if ((it.status == DownloadStatus.DOWNLOADING)) {
                    it.downloadJob?.cancel()
                    it.status = DownloadStatus.PAUSED
                    it.downloadJob = null
                    service.isDownloading = false
                }
            }
        }
    }

    /** A removed video: its job stops, its folder is deleted and the saved-videos list drops the row. */
    suspend fun onItemRemoved(item: DownloadItem) {
        // The item stays in downloadQueue with status REMOVED. processQueue only starts QUEUED
        // items, so it is skipped from then on.
        item.downloadJob?.cancel()
        item.downloadJob = null
        item.status = DownloadStatus.REMOVED
        File(item.downloadDir, item.videoName).deleteRecursively()
        EventBus.stateSink.emit(item)
    }

    /**
     * Notifies queueCallback with false first. A non-FAILED item with a non-empty queue goes
     * through requeue. Otherwise downloadStartCoroutine runs on mainScope.
     */
    fun resumeDownload(targetItem: DownloadItem){

        queueCallback?.invoke(false)

        if (targetItem.status != DownloadStatus.FAILED && downloadQueue.isNotEmpty()) {
            requeue(targetItem)
            return
        }
        mainScope.launch { downloadStartCoroutine(targetItem, this@DownloadService) }
    }

     /**
      * Uses the progress ID, so it replaces the progress or foreground notification instead of
      * adding a new one. It also marks the service as waiting for the network.
      */
     fun showNetworkPausedNotification() {

         val message = "A network connection is required for this download to continue"

         val builder = NotificationCompat.Builder(this, channelId).apply {
             setContentTitle("Download paused")
             setContentText(message)
             setSmallIcon(R.drawable.ic_download_ready_v2_round)
         }
        val intent = Intent(this, VideoDownloadListActivity::class.java)

        val pendingIntent = PendingIntent.getActivity(
            this,
            90,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        builder.setContentIntent(pendingIntent)
        notificationBuilder = builder
        notificationManager.notify(progressNotificationId, builder.build())
        waitingForNetwork = true
    }

     /**
      * An extension on Service that is called on this service. It is only reachable from the API
      * 33 branch of stopForegroundService.
      */
     @RequiresApi(Build.VERSION_CODES.TIRAMISU)
     fun Service.stopForegroundCompat() {
        val level = ServiceCompat.STOP_FOREGROUND_REMOVE
        ServiceCompat.stopForeground(this, level)
    }

    companion object {
        const val NO_ID = 0
    }

    /**
     * With isError true, no action buttons are added. Request codes 101, 105 and 100 keep the
     * Cancel, Resume and Pause PendingIntents apart, and FLAG_UPDATE_CURRENT refreshes their URL
     * extra.
     */
    fun showProgressNotification(item: DownloadItem, isError: Boolean) {
        val builder = NotificationCompat.Builder(this, channelId)
            .apply {
                setContentTitle(item.videoName.substringBefore("^^^"))
                setContentText(item.progress.toString() + "% completed")
                setSmallIcon(R.drawable.ic_download_ready_v2_round)
                setProgress(100, item.progress, false)
                val intent = Intent(this@DownloadService, VideoDownloadListActivity::class.java)
                val pendingIntent = PendingIntent.getActivity(
                    this@DownloadService,
                    90,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                setContentIntent(pendingIntent)
                // Repeated progress updates do not sound or vibrate again after the first.
                setOnlyAlertOnce(true)
            }
        notificationBuilder = builder
        if (!isError) {
            // --- Action buttons: Cancel, then Resume or Pause ---
            val cancelIntent =
                Intent(this@DownloadService, DownloadService::class.java).apply {
                    action = "in.quaralix.prep.ui.component.playerview.download.service.ACTION_CANCEL"
                    putExtra("service.VIDEO_URL", item.baseVideoUrl)
                }
            val cancelPendingIntent = PendingIntent.getService(
                this, 101, cancelIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            builder.addAction(R.drawable.ic_cancel_round, "Cancel", cancelPendingIntent)
            if (item.status == DownloadStatus.PAUSED) {
                val resumeIntent =
                    Intent(this@DownloadService, DownloadService::class.java).apply {
                        action = "in.quaralix.prep.ui.component.playerview.download.service.ACTION_RESUME"
                        putExtra("service.VIDEO_URL", item.baseVideoUrl)
                    }
                val resumePendingIntent = PendingIntent.getService(
                    this, 105, resumeIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                builder.addAction(R.drawable.ic_play_flat_round, "Resume", resumePendingIntent)
            } else {
                val pauseIntent =
                    Intent(this@DownloadService, DownloadService::class.java).apply {
                        action = "in.quaralix.prep.ui.component.playerview.download.service.ACTION_PAUSE"
                        putExtra("service.VIDEO_URL", item.baseVideoUrl)
                    }
                val pausePendingIntent = PendingIntent.getService(
                    this, 100, pauseIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                builder.addAction(R.drawable.ic_pause_round, "Pause", pausePendingIntent)
            }
        }
        notificationManager.notify(progressNotificationId, builder.build())
        // The first call promotes the service to foreground using the same progress notification
        // ID.
        if (!isForeground) {
            startForeground(progressNotificationId, notificationBuilder.build())
            isForeground = true
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    /**
     * notificationManager and connectivityManager are lateinit and assigned here. Methods that use
     * them depend on onCreate having run.
     */
    override fun onCreate() {
        super.onCreate()

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        helper = DownloadManager(context = this@DownloadService)

        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = NetworkChangeCallback(this@DownloadService, 2)
            val request = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        } else {
            // Before Android 7 the connectivity broadcast does what the network callback does.
            connectivityReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (!isNetworkAvailable()) return
                    // API 23 uses the active network directly. Older versions take the first
                    // connected network from allNetworks. The receiver returns if neither yields
                    // one.
                    val network = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) connectivityManager.activeNetwork
                        else connectivityManager.allNetworks.firstOrNull { connectivityManager.getNetworkInfo(it)?.isConnected == true }
                    networkCallback.onAvailable(network ?: return)
                }
            }
            // Still constructed on old versions so that the receiver can forward to onAvailable.
            // It must be assigned before the first broadcast arrives.
            networkCallback = NetworkChangeCallback(this@DownloadService, 2)
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(connectivityReceiver, filter)
        }
    }

    /**
     * Unregisters whichever listener onCreate registered, then cancels all three scopes, which
     * cancels any running download jobs.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } else {
            unregisterReceiver(connectivityReceiver)
        }
        scope.cancel()
        ioScope.cancel()
        mainScope.cancel()
    }

    /**
     * Created in onCreate and null before then.
     */
    var helper: DownloadManager? = null
    /**
     * pauseAll invokes pauseCallback with the paused item. queueCallback receives true from
     * pauseAll and false from resumeDownload. Null means nothing is notified.
     */
    var pauseCallback: ((DownloadItem) -> Unit)?  = null

    var resumeCallback: ((DownloadItem) -> Unit)?  = null
    var queueCallback: ((Boolean) -> Unit)?  = null
    /**
     * Notification actions arrive here. START_STICKY means a restart can deliver a null intent;
     * the action is then null and no branch runs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val action = intent?.action
        when {
            action == "in.quaralix.prep.ui.component.playerview.download.service.ACTION_PAUSE" -> {
                pauseAll()
            }
            action == "in.quaralix.prep.ui.component.playerview.download.service.ACTION_RESUME" -> {
                val url = intent?.getStringExtra("service.VIDEO_URL")
                // The item is found by URL. An unknown URL is ignored.
                val targetItem = downloadQueue.firstOrNull { it.baseVideoUrl == url }
                if (targetItem != null) {
                    resumeDownload(targetItem)
                }
            }
            action == "in.quaralix.prep.ui.component.playerview.download.service.ACTION_CANCEL" -> {
                val url = intent?.getStringExtra("service.VIDEO_URL")
                val targetItem = downloadQueue.firstOrNull { it.baseVideoUrl == url }
                 cancelRequested = true
                if (targetItem != null) {
                    val file = File(targetItem.downloadDir.absolutePath, sanitize(targetItem.videoName))
                    // The file check and cancel run on the IO dispatcher, with the last argument
                    // set to true.
                    mainScope.launch(Dispatchers.IO) { cancelDownloadWithFileCheck(file, this@DownloadService, targetItem, true) }
                } else {
                    // Cancel for an item not in the queue just stops the foreground service.
                    stopForegroundService()
                }
            }
        }
        return START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // When the last client unbinds with an empty queue, the service stops and its progress
        // notification is cleared.
        if (downloadQueue.size == 0) {
            stopSelf()
            notificationManager.cancel(progressNotificationId)
        }
        return super.onUnbind(intent)
    }

}

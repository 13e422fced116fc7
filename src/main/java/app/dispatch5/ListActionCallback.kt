package app.dispatch5

import androidx.core.text.HtmlCompat as c_2
import androidx.media3.common.Player as D1_2
import androidx.media3.session.MediaSession.ControllerInfo as G0_2
import androidx.media3.session.SessionCommand as I1_2
import androidx.media3.session.SessionCommands as J1_2
import androidx.media3.session.SessionResult as L1_2
import androidx.media3.session.mediaItemsPlayerStep as L_2
import androidx.media3.session.RemoteSessionTask as S_2
import androidx.media3.session.LegacySessionTask as W0_2
import androidx.media3.session.SessionInternal as W_2
import androidx.media3.session.legacy.MediaSessionCompat.Callback as X0_2
import androidx.media3.session.ControllerTask as g0_2
import androidx.media3.session.SessionInternal as h1_2
import androidx.media3.session.MediaLibraryService.LibraryParams as i0_2
import androidx.media3.session.SessionInternal as r1_2
import androidx.media3.session.SessionStubTask as s1
import androidx.media3.session.SessionInternal as t1_2
import androidx.media3.session.SessionInternal as u0_2
import androidx.media3.session.ControllerTaskAccess as w1_2
import androidx.media3.session.SessionInternal as x1_2
import androidx.media3.session.SessionInternal as z1_2
import androidx.media3.session.availableCommandsChangedEvent as z_2
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy as m_2
import com.facebook.FacebookSdk as l_2
import androidx.media3.exoplayer.source.MediaLoadData as D_2
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory as u_2
import androidx.media3.exoplayer.source.SubtitleExtractorsAccess
import com.facebook.appevents.internal.FileDownloadTask.Callback as i
import com.facebook.appevents.ml.Model as b_2
import androidx.media3.exoplayer.trackselection.TrackInfoFactory as n_2
import androidx.media3.exoplayer.trackselection.videoTrackInfo as p_2
import com.google.common.collect.CollectAccess as K_2
import com.google.common.collect.ImmutableList as p0_2
import com.google.common.collect.CollectAccess as t_2
import com.google.common.util.concurrent.ListenableFuture as v_2
import androidx.media3.extractor.Extractor as o_2
import androidx.media3.extractor.ExtractorsFactory as r
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.os.Trace
import android.support.v4.media.MediaDescriptionCompat
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.tasks.OnSuccessListener as f_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentFactory as d_2
import app.config.DateSelectionListener
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.galnetec.FreeEbooksModel
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import java.io.File
import share.ShareBottomSheet
import updates.UpdateInfoListener
import androidx.media3.common.MediaItem as E_2
import androidx.media3.common.PlaybackParameters as G_2
import androidx.media3.common.Player.Commands as N
import androidx.media3.common.Player.Listener as P_2
import androidx.media3.common.Timeline.Window as Z_2
import androidx.media3.common.TrackGroup as c0
import androidx.media3.common.TrackSelectionOverride as d0_2
import androidx.media3.common.BundleListRetriever as g_2
import androidx.media3.common.TrackSelectionParameters as h0_2
import androidx.media3.common.util.ListenerSet.Event as j_2
import androidx.media3.common.util.ListenerSet.IterationFinishedEvent as k_2
import androidx.media3.common.util.Util as x_2
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.analytics.AnalyticsAccess
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.textTrackInfo
import androidx.media3.session.IMediaSession
import androidx.media3.session.SessionTaskAccess
import com.google.android.material.tabs.TabLayout
import com.google.common.util.concurrent.Futures
import androidx.media3.common.util.Assertions
import androidx.media3.session.ControllerTaskAccess
import com.facebook.UserSettingsAccess
import com.facebook.appevents.codeless.CodelessAccess
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.ModelManagerAccess
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer

/** Log tag of the legacy session branch (MediaSessionLegacyStub's). */
private const val TAG = "MediaSessionLegacyStub"

/**
 * Each override branches on kind, and owner and target are cast to the types that kind expects. A
 * mismatched constructor argument fails with a ClassCastException only when the callback runs.
 */
class ListActionCallback :
    d_2<Any?>, k_2<Any?>, j_2<Any?>, S_2, g0_2, W0_2, Consumer<Any?>, s1, OnCompleteListener<Any?>, f_2<Any?>, m_2, DateSelectionListener, r, i, n_2 {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val owner: Any?

    constructor(kind: Int, target: Any?, owner: String?) {
        this.kind = kind
        this.target = target
        this.owner = owner
    }

    /**
     * Always sets kind 12. session goes to owner, extras to target and info (the custom command) to command.
     */
    constructor(session: X0_2?, info: I1_2?, extras: Bundle?) {
        kind = 12
        owner = session
        target = extras
        command = info
    }

    /** The custom command of kind 12 (MediaSessionLegacyStub.onCustomAction); null for other kinds. */
    private var command: I1_2? = null

    /**
     * Takes owner first, unlike the (kind, target, owner) constructor, so the argument order
     * decides which field gets which value.
     */
    constructor(owner: Any?, kind: Int, target: Any?) {
        this.kind = kind
        this.owner = owner
        this.target = target
    }

    override fun run(g0: G0_2?) {
        when (kind) {
            12 -> {
                val extras = target as Bundle?
                val x0 = owner as X0_2
                val args = extras ?: Bundle.EMPTY
                SessionTaskAccess.customCommand(x0, g0, command!!, args)
            }
            else -> {
                val x0 = owner as X0_2
                val mediaId = (target as MediaDescriptionCompat).mediaId
                // An empty media ID is logged and nothing is removed.
                if (TextUtils.isEmpty(mediaId)) {
                    Log.w(TAG, "onRemoveQueueItem(): Media ID shouldn't be null")
                } else {
                    val player = SessionTaskAccess.legacyPlayer(x0)
                    if (player.isCommandAvailable(Player.COMMAND_GET_TIMELINE)) {
                        val timeline = player.currentTimeline
                        val window = Z_2()
                        // Scans windows in order and removes only the first whose media ID
                        // matches. When nothing matches, it returns without logging.
                        for (i in 0 until timeline.windowCount) {
                            if (TextUtils.equals(timeline.getWindow(i, window, 0L).mediaItem.mediaId, mediaId)) {
                                player.removeMediaItem(i)
                                return
                            }
                        }
                        return
                    }
                    Log.w(TAG, "Can't remove item by ID without COMMAND_GET_TIMELINE being available")
                }
            }
        }
    }

    override fun accept(value: Any) {
        val task = value as D1_2
        when (kind) {
            14 -> {
                val h0 = owner as t1_2

                var timeline = target as h0_2
                // An empty m0 is passed on unchanged. Otherwise each window is copied as is,
                // unless the entry stored under N has the same M, in which case a window is built
                // from that entry.
                if (!timeline.overrides.isEmpty()) {
                    val timelineBuilder = timeline.buildUpon().clearOverrides()
                    val windowDescriptions = timeline.overrides.values.iterator()
                    while (windowDescriptions.hasNext()) {
                        val windowDescription = windowDescriptions.next() as d0_2
                        val original = windowDescription.mediaTrackGroup
                        val updatedWindowInfo = SessionTaskAccess.uniqueTrackGroup(h0, original.id)
                        if (updatedWindowInfo != null && original.length == updatedWindowInfo.length) {
                            timelineBuilder.addOverride(d0_2(updatedWindowInfo, windowDescription.trackIndices))
                            continue
                        }
                        timelineBuilder.addOverride(windowDescription)
                    }
                    timeline = timelineBuilder.build()
                }

                task.trackSelectionParameters = timeline
            }
            else -> {
                val e = SessionTaskAccess.sessionImplOf(owner as t1_2)
                if (e != null && !SessionTaskAccess.isReleased(e)) {
                    SessionTaskAccess.playRequest(e, target as G0_2)
                }
            }
        }
    }

    override fun onSuccess(value: Any?) {
        val info = value as com.google.android.play.core.appupdate.AppUpdateInfo?
        val owner = owner as QuaralixUpdateManager
        val listener = target as UpdateInfoListener
        try {
            // Status 3 resumes an update in progress and status 2 reports an available one; any
            // other status is ignored. A null info throws here and, like any other exception, is
            // printed and swallowed.
            val status = info!!.updateAvailability()
            if (status == 3) {
                owner.resumeUpdate()
            } else if (status == 2) {
                listener.onUpdateAvailable(info.availableVersionCode())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onComplete(file: File) {
        // model and ruleFile are set before onPostExecute runs, so the runnable sees the new values.
        val l = owner as ModelManager.TaskHandler
        l.model = target as b_2?
        l.ruleFile = file

        val postRunnable: Runnable? = ModelManagerAccess.onPostExecute(l)
        // Post callback if it exists
        if (postRunnable != null) {
            postRunnable.run()
        }
    }

    /**
     * With a non-empty k the update is only stored in B and C, to be merged with whatever arrives
     * next. An already pending pair is merged with the new one first, so no update is lost.
     * Pending state is cleared before the decision, so it is never applied twice.
     */
    override fun run(controller: W_2) {
        when (kind) {
            10 -> {
                if (ControllerTaskAccess.isConnected(controller)) {
                    val pendingInfo = ControllerTaskAccess.pendingPlayerInfo(controller)
                    var newInfo = owner as z1_2
                    var newBundle = target as x1_2
                    if (pendingInfo != null) {
                        val pendingBundle = ControllerTaskAccess.pendingBundlingExclusions(controller)
                        if (pendingBundle != null) {
                            val pair = w1_2.mergePlayerInfo(pendingInfo, pendingBundle, newInfo, newBundle, ControllerTaskAccess.intersectedPlayerCommands(controller))
                            newInfo = pair.first as z1_2
                            newBundle = pair.second as x1_2
                        }
                    }
                    ControllerTaskAccess.setPendingPlayerInfo(controller, null)
                    ControllerTaskAccess.setPendingBundlingExclusions(controller, null)
                    if (!ControllerTaskAccess.pendingMaskingSequencedFutureNumbers(controller).isEmpty()) {
                        ControllerTaskAccess.setPendingPlayerInfo(controller, newInfo)
                        ControllerTaskAccess.setPendingBundlingExclusions(controller, newBundle)
                    } else {
                        // Applied directly: the new info is merged onto the current o, and x gets
                        // a value only for fields that changed, with null otherwise.
                        val oldInfo = ControllerTaskAccess.playerInfo(controller)
                        val merged = w1_2.mergePlayerInfo(oldInfo, w1_2.NO_BUNDLING_EXCLUSIONS, newInfo, newBundle, ControllerTaskAccess.intersectedPlayerCommands(controller)).first as z1_2
                        ControllerTaskAccess.setPlayerInfo(controller, merged)
                        val changeReason: Int? =
                            if (ControllerTaskAccess.oldPositionInfo(oldInfo) == ControllerTaskAccess.oldPositionInfo(newInfo) && ControllerTaskAccess.newPositionInfo(oldInfo) == ControllerTaskAccess.newPositionInfo(newInfo)) null else ControllerTaskAccess.discontinuityReason(merged)
                        val itemReason: Int? = if (!x_2.areEqual(ControllerTaskAccess.currentMediaItem(oldInfo), ControllerTaskAccess.currentMediaItem(merged))) ControllerTaskAccess.mediaItemTransitionReason(merged) else null
                        ControllerTaskAccess.notifyPlayerInfoListenersWithReasons(controller,
                            oldInfo,
                            merged,
                            if (ControllerTaskAccess.timeline(oldInfo) != ControllerTaskAccess.timeline(merged)) ControllerTaskAccess.timelineChangeReason(merged) else null,
                            if (ControllerTaskAccess.playWhenReady(oldInfo) != ControllerTaskAccess.playWhenReady(merged)) ControllerTaskAccess.playWhenReadyChangeReason(merged) else null,
                            changeReason,
                            itemReason
                        )
                    }
                }
            }
            else -> {
                if (ControllerTaskAccess.isConnected(controller)) {
                    val oldCommands = ControllerTaskAccess.playerCommandsFromSession(controller)
                    val newCommands = target as N
                    val commandsChanged = !x_2.areEqual(oldCommands, newCommands)
                    val oldSessionCommands = ControllerTaskAccess.sessionCommands(controller)
                    val newSessionCommands = owner as J1_2
                    val sessionCommandsChanged = !x_2.areEqual(oldSessionCommands, newSessionCommands)
                    if (commandsChanged || sessionCommandsChanged) {
                        // t is rebuilt from the new r and s before p is recomputed, because
                        // building p takes the current t.
                        val availableCommandsChanged = if (commandsChanged) {
                            ControllerTaskAccess.setPlayerCommandsFromSession(controller, newCommands)
                            val previous = ControllerTaskAccess.intersectedPlayerCommands(controller)
                            ControllerTaskAccess.setIntersectedPlayerCommands(controller, ControllerTaskAccess.intersect(newCommands, ControllerTaskAccess.playerCommandsFromPlayer(controller)))
                            !x_2.areEqual(ControllerTaskAccess.intersectedPlayerCommands(controller), previous)
                        } else {
                            false
                        }
                        val listChanged = if (sessionCommandsChanged) {
                            ControllerTaskAccess.setSessionCommands(controller, newSessionCommands)
                            val previousList = ControllerTaskAccess.customLayout(controller)
                            ControllerTaskAccess.setCustomLayout(controller, ControllerTaskAccess.copyWithUnavailableButtonsDisabled(previousList, newSessionCommands, ControllerTaskAccess.intersectedPlayerCommands(controller)))
                            ControllerTaskAccess.customLayout(controller) != previousList
                        } else {
                            false
                        }
                        if (availableCommandsChanged) {
                            // Event 13 is queued only when t itself changed, not merely when r
                            // changed.
                            ControllerTaskAccess.listeners(controller).queueEvent(13, z_2(controller, 1))
                            ControllerTaskAccess.listeners(controller).flushEvents()
                        }
                        val parent = ControllerTaskAccess.instance(controller)
                        // Both notifications must run on the looper of parent.Q; the assertion
                        // fails on any other thread.
                        if (sessionCommandsChanged) {
                            Assertions.checkState(Looper.myLooper() == parent.applicationLooper)
                            ControllerTaskAccess.listener(parent).onAvailableSessionCommandsChanged(parent, newSessionCommands)
                        }
                        if (listChanged) {
                            Assertions.checkState(Looper.myLooper() == parent.applicationLooper)
                            ControllerTaskAccess.listener(parent).onCustomLayoutChanged(parent, ControllerTaskAccess.customLayout(controller))
                        }
                    }
                }
            }
        }
    }

    override fun setSubtitleParserFactory(factory: androidx.media3.extractor.text.SubtitleParser.Factory): r {
        return this
    }

    override fun experimentalSetTextTrackTranscodingEnabled(z: Boolean): r {
        return this
    }

    override fun run(
        task: u0_2,
        futureCallback: G0_2?,
        index: Int
    ): Any? {
        if (kind == 16) {
            return SessionTaskAccess.subscribe(task, futureCallback, owner as String?, target as i0_2?)
        }
        if (kind == 17) {
            // When task.m() is true, an immediate L1_2(-100) result is returned and owner is never
            // called.
            return if (SessionTaskAccess.isReleased(task)) {
                Futures.immediateFuture(L1_2(-100))
            } else x_2.transformFutureAsync(
                (owner as s1).run(task, futureCallback, index) as v_2<Any>,
                L_2(task, futureCallback, target as h1_2?, 3)
            )
        }
        return if (SessionTaskAccess.isReleased(task)) {
            Futures.immediateFuture(L1_2(-100))
        } else x_2.transformFutureAsync(
            (owner as s1).run(task, futureCallback, index) as v_2<Any>,
            L_2(task, futureCallback, target as r1_2?, 4)
        )
    }

    override fun createExtractors(
        uri: Uri,
        stringMap: Map<String, List<String>>
    ): Array<o_2> {
        return createExtractors()
    }

    override fun create(
        rendererIndex: Int,
        group: c0,
        formatSupport: IntArray?
    ): p0_2<Any> {
        when (kind) {
            27 -> {
                val variant = (target as IntArray)[rendererIndex]
                val parameters = owner as DefaultTrackSelector.Parameters
                val maxWidth = parameters.viewportWidth
                // Smallest pixel count among formats that still cover 98% of the bounded size
                var defaultMaxPixelsWithOverride = Int.MAX_VALUE
                if (maxWidth != Int.MAX_VALUE && parameters.viewportHeight != Int.MAX_VALUE) {
                    val maxHeight = parameters.viewportHeight
                    for (i in 0 until group.length) {
                        val format = group.getFormat(i)
                        val width = format.width
                        if (width > 0) {
                            val height = format.height
                            if (height > 0) {
                                val boundWidth: Int
                                val boundHeight: Int
                                // With W set, the bounds are swapped when the format's orientation
                                // differs from theirs. For example, a 720x1280 format with bounds
                                // 1280x720 is checked against 720 wide by 1280 high.
                                if (parameters.viewportOrientationMayChange && (width > height) != (maxWidth > maxHeight)) {
                                    boundHeight = maxWidth
                                    boundWidth = maxHeight
                                } else {
                                    boundWidth = maxWidth
                                    boundHeight = maxHeight
                                }
                                val scaledWidth = width * boundHeight
                                val scaledHeight = height * boundWidth
                                val size = if (scaledWidth >= scaledHeight) {
                                    Point(boundWidth, x_2.ceilDivide(scaledHeight, width))
                                } else {
                                    Point(x_2.ceilDivide(scaledWidth, height), boundHeight)
                                }
                                val maxPixels: Int = format.width * height
                                // The 0.98 factor allows a small shortfall: with a bound width of
                                // 1280, any width of 1254 or more counts.
                                if (format.width >= (size.x * 0.98f).toInt() &&
                                    height >= (size.y * 0.98f).toInt() &&
                                    maxPixels < defaultMaxPixelsWithOverride
                                ) {
                                    defaultMaxPixelsWithOverride = maxPixels
                                }
                            }
                        }
                    }
                }

                // The array starts with 4 slots and grows through K_2.g when full. Only the first
                // count entries are passed on.
                t_2.checkNonnegative(4, "initialCapacity")
                var compatibleAdaptiveSelections = arrayOfNulls<Any>(4)
                var count = 0
                var i = 0
                while (i < group.length) {
                    val pixelCount: Int = group.getFormat(i).pixelCount
                    // A format with unknown pixel count (-1) passes only when no cap was found.
                    val isWithinMaxConstraints =
                        defaultMaxPixelsWithOverride == Int.MAX_VALUE ||
                                pixelCount != -1 && pixelCount <= defaultMaxPixelsWithOverride
                    val selection = p_2(
                        rendererIndex,
                        group,
                        i,
                        parameters,
                        formatSupport!![i],
                        variant,
                        isWithinMaxConstraints
                    )
                    if (compatibleAdaptiveSelections.size < count + 1) {
                        compatibleAdaptiveSelections = compatibleAdaptiveSelections.copyOf(
                            K_2.expandedCapacity(compatibleAdaptiveSelections.size, count + 1)
                        )
                    }
                    compatibleAdaptiveSelections[count] = selection
                    count++
                    i++
                }

                return t_2.asImmutableList(count, compatibleAdaptiveSelections)
            }
            else -> {
                t_2.checkNonnegative(4, "initialCapacity")
                var selections = arrayOfNulls<Any>(4)
                var count = 0
                var i = 0
                while (i < group.length) {
                    val support = formatSupport!![i]
                    val parameters = target as DefaultTrackSelector.Parameters
                    val language = owner as String?
                    val selection = textTrackInfo(
                        rendererIndex,
                        group,
                        i,
                        parameters,
                        support,
                        language
                    )
                    if (selections.size < count + 1) {
                        selections = selections.copyOf(K_2.expandedCapacity(selections.size, count + 1))
                    }
                    selections[count] = selection
                    count++
                    i++
                }
                return t_2.asImmutableList(count, selections)
            }
        }
    }

    override fun invoke(`object`: Any) {
        when (kind) {
            2 -> {
                val he = `object` as AnalyticsListener
                he.onDownstreamFormatChanged(owner as AnalyticsListener.EventTime, target as D_2)
            }
            8 -> {
                val listener = `object` as P_2
                listener.onMediaItemTransition(owner as E_2?, target as Int)
            }
            else -> {
                val listener = `object` as P_2
                val mediaMetadata = SessionTaskAccess.currentMediaItem(owner!!)
                listener.onMediaItemTransition(mediaMetadata, target as Int)
            }
        }
    }

    @Throws(RemoteException::class)
    override fun run(l: IMediaSession, seq: Int) {
        when (kind) {
            3 -> {
                val controller = owner as W_2
                val playlistItems = target as List<*>
                // Each playlist item is converted with e(true). The resulting list is sent under
                // controller.c with the caller's seq.
                t_2.checkNonnegative(4, "initialCapacity")
                var playlistItemsBundleList = arrayOfNulls<Any>(4)
                var count = 0
                for (index in playlistItems.indices) {
                    val bundle = (playlistItems[index] as E_2).toBundleIncludeLocalConfiguration()
                    if (playlistItemsBundleList.size < count + 1) {
                        playlistItemsBundleList = playlistItemsBundleList.copyOf(
                            K_2.expandedCapacity(playlistItemsBundleList.size, count + 1)
                        )
                    }
                    playlistItemsBundleList[count] = bundle
                    count++
                }
                val bundles = t_2.asImmutableList<Bundle>(count, playlistItemsBundleList)
                l.setMediaItems(
                    SessionTaskAccess.controllerStub(controller), seq, g_2(bundles)
                )
            }

            4 -> {
                val controller = owner as W_2
                l.setPlaybackParameters(
                    SessionTaskAccess.controllerStub(controller), seq, (target as G_2).toBundle()
                )
            }

            5 -> {
                val controller = owner as W_2
                l.setMediaItem(
                    SessionTaskAccess.controllerStub(controller), seq, (target as E_2).toBundleIncludeLocalConfiguration()
                )
            }

            6 -> {
                l.setTrackSelectionParameters(SessionTaskAccess.controllerStub(owner as W_2), seq, (target as h0_2).toBundle())
            }

            else -> {
                val controller = owner as W_2
                l.setPlaylistMetadata(
                    SessionTaskAccess.controllerStub(controller), seq, (target as MediaMetadata).toBundle()
                )
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            19 -> {
                val activity = target as YoutubeVideoListActivity
                val postText = owner as String
                activity.hideLoader()
                // Sharing happens only when the task reports j(), has a result, and that result
                // carries a short link. In every other case only the loader is hidden.
                if (task.isSuccessful && task.result != null) {
                    if ((task.result!! as com.google.firebase.dynamiclinks.ShortDynamicLink as ShortDynamicLinkImpl).M != null) {
                        val shortLink = (task.result!! as com.google.firebase.dynamiclinks.ShortDynamicLink as ShortDynamicLinkImpl).M
                        val packageManager: PackageManager = activity.packageManager
                        try {
                            val i = Intent(Intent.ACTION_SEND)
                            i.type = "text/plain"
                            // getPackageInfo throws NameNotFoundException when the package is
                            // absent, so this serves as the presence check before setPackage.
                            // Without it startActivity could find no target.
                            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA)
                            i.setPackage("com.whatsapp")
                            i.putExtra(
                                Intent.EXTRA_TEXT,
                                """
                                      $postText
                                      $shortLink
                                      """.trimIndent()
                            )
                            activity.startActivity(Intent.createChooser(i, "Share with"))
                        } catch (e: PackageManager.NameNotFoundException) {
                            Toast.makeText(activity, "WhatsApp not Installed", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }

            else -> {
                val myBottomSheet = target as ShareBottomSheet
                val postText = owner as String
                myBottomSheet.hideLoader()
                if (task.isSuccessful && task.result != null) {
                    if ((task.result!! as com.google.firebase.dynamiclinks.ShortDynamicLink as ShortDynamicLinkImpl).M != null) {
                        val shortLink = (task.result!! as com.google.firebase.dynamiclinks.ShortDynamicLink as ShortDynamicLinkImpl).M!!
                        val packageManager = myBottomSheet.requireContext().packageManager
                        try {
                            val i = Intent(Intent.ACTION_SEND)
                            i.type = "text/plain"
                            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA)
                            i.setPackage("com.whatsapp")
                            // Same text layout as the other branch: post text, newline, link.
                            i.putExtra(Intent.EXTRA_TEXT, "$postText\n$shortLink")
                            myBottomSheet.startActivity(Intent.createChooser(i, "Share with"))
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            Toast.makeText(myBottomSheet.context, "WhatsApp not Installed", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
        }
    }

    override fun create(data: ComponentContainer): Any? {
        val section = owner as String?
        val dataSpec = target as Component<*>
        return try {
            // endSection is in finally so the section opened here is closed even when o throws.
            // Android requires sections to be ended on the thread that began them.
            Trace.beginSection(section)
            dataSpec.factory.create(data)
        } finally {
            Trace.endSection()
        }
    }

    override fun createExtractors(): Array<o_2> {
        val mediaParser = owner as u_2
        val subtitleFactory = SubtitleExtractorsAccess.subtitleParserFactory(mediaParser)
        val format = target as androidx.media3.common.Format
        return arrayOf<o_2>(
            if (subtitleFactory.supportsFormat(format)) {
                androidx.media3.extractor.text.SubtitleExtractor(subtitleFactory.create(format), format)
            } else {
                SubtitleExtractorsAccess.unknownSubtitlesExtractor(format)
            }
        )
    }

    /**
     * Every failure is reported through CrashShieldHandler.handleThrowable instead of being thrown, and each isObjectCrashing check
     * skips work for a class or object already flagged there.
     */
    fun startIfEnabled() {
        val appId = owner as String?
        if (CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
            return
        }
        try {
            // A null appId throws here and is reported by the outer catch.
            val id = appId!!
            val settings = target as FetchedAppSettings?
            val settingsEnabled = settings != null && settings.codelessEventsEnabled
            var userEnabled = false
            if (!CrashShieldHandler.isObjectCrashing(UserSettingsAccess.managerClass)) {
                try {
                    UserSettingsAccess.initializeIfNotInitialized()
                    userEnabled = l_2.getCodelessSetupEnabled()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, UserSettingsAccess.managerClass)
                }
            }
            // Starts only when both codelessEventsEnabled and the user's codeless setup setting are true.
            if (settingsEnabled && userEnabled) {
                val manager = CodelessManager
                if (CrashShieldHandler.isObjectCrashing(manager)) {
                    return
                }
                try {
                    // Start only once
                    if (CodelessAccess.isCheckingSession) {
                        return
                    }
                    // The flag is set before execute, so later calls return early even if this
                    // execute fails.
                    CodelessAccess.isCheckingSession = true
                    l_2.getExecutor().execute(CodelessAccess.sessionCheck(id))
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, manager)
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, CodelessManager::class.java)
        }
    }

    override fun invoke(listener: Any, flags: FlagSet) {
        val he = listener as AnalyticsListener
        val attachedRequest = AnalyticsListener.Events(
            flags,
            AnalyticsAccess.eventTimes(owner as DefaultAnalyticsCollector)
        )

        he.onEvents(target as Player, attachedRequest)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDateSelected(date: String?) {
        when (kind) {
            23 -> {
                val description = owner as ArrayList<String>
                val activity = target as SolutionModuleActivity

                // Only the first three "-" separated parts are kept, so "a-b-c-d" looks up
                // "a-b-c". Fewer than three parts throws, and nothing here catches it. The lookup
                // is an exact string match.
                val index =
                    description.indexOf(date!!.split("-")[0] + "-" + date.split("-")[1] + "-" + date.split("-")[2])
                if (index != -1) {
                    activity.onTabSelected(index)
                } else {
                    Toast.makeText(
                        activity,
                        "Could not fetch news for '$date'",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            else -> {
                val description = owner as ArrayList<String>
                val activity = target as TestModuleActivity

                // Same lookup as the other branch, but with TestModuleActivity as the target.
                val index =
                    description.indexOf(date!!.split("-")[0] + "-" + date.split("-")[1] + "-" + date.split("-")[2])
                if (index != -1) {
                    activity.onProgress(index)
                } else {
                    Toast.makeText(
                        activity,
                        "Could not fetch news for '$date'",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    override fun onConfigureTab(holder: TabLayout.Tab, position: Int) {
        val result = owner as FreeEbooksModel

        holder.setCustomView(R.layout.ebook_item)
        val mView = holder.customView!!
        val titleText = mView.findViewById<TextView>(R.id.heading)
        if (result.ebooks != null && result.ebooks!!.size > 0) {
            // Row 0 is the "Downloads" heading, so row p shows ebook p-1. The adapter therefore
            // needs ebooks.size + 1 rows.
            if (position == 0) {
                titleText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    c_2.fromHtml("Downloads", c_2.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml("Downloads")
                }
            } else {
                val title = result.ebooks!![position - 1][0] as String
                titleText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    c_2.fromHtml(title, c_2.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(title)
                }
            }
        } else {
            // A null or empty ebook list clears the title on every row.
            titleText.text = ""
        }
    }
}

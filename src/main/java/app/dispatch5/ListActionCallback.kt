/*
 * Collects many unrelated callbacks from media playback, session control, app updates, model
 * downloads, link sharing, app events, tabs and date pickers into one class, and picks the
 * behavior in two ways. Which interface method the caller invokes decides the area. In methods
 * that serve several cases, the kind field picks the branch. The constructors set owner and target
 * once, and each branch casts them to the types it needs. Only command, used by kind 12, is stored
 * apart from these two.
 */
package app.dispatch5

import androidx.core.text.HtmlCompat
import androidx.media3.common.Player as D1_2
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionCommands
import androidx.media3.session.SessionResult
import androidx.media3.session.mediaItemsPlayerStep as L_2
import androidx.media3.session.RemoteSessionTask
import androidx.media3.session.LegacySessionTask
import androidx.media3.session.SessionInternal as W_2
import androidx.media3.session.legacy.MediaSessionCompat.Callback as X0_2
import androidx.media3.session.ControllerTask
import androidx.media3.session.SessionInternal as h1_2
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.SessionInternal as r1_2
import androidx.media3.session.SessionStubTask
import androidx.media3.session.SessionInternal as t1_2
import androidx.media3.session.SessionInternal as u0_2
import androidx.media3.session.ControllerTaskAccess as w1_2
import androidx.media3.session.SessionInternal as x1_2
import androidx.media3.session.SessionInternal as z1_2
import androidx.media3.session.availableCommandsChangedEvent
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import com.facebook.FacebookSdk
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.SubtitleExtractorsAccess
import com.facebook.appevents.internal.FileDownloadTask.Callback as i
import com.facebook.appevents.ml.Model
import androidx.media3.exoplayer.trackselection.TrackInfoFactory
import androidx.media3.exoplayer.trackselection.videoTrackInfo as p_2
import com.google.common.collect.CollectAccess as K_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.CollectAccess as t_2
import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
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
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentFactory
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
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player.Commands as N
import androidx.media3.common.Player.Listener as P_2
import androidx.media3.common.Timeline.Window as Z_2
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.BundleListRetriever
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.ListenerSet.Event as j_2
import androidx.media3.common.util.ListenerSet.IterationFinishedEvent
import androidx.media3.common.util.Util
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
 * Each instance serves one callback role. The caller must pass the kind and the owner/target types
 * that the invoked branch casts to, or a ClassCastException is thrown when the callback fires. In
 * methods that switch on kind, any unlisted kind runs that method's else branch, so a wrong kind
 * silently takes the fallback path.
 */
class ListActionCallback :
    ComponentFactory<Any?>, IterationFinishedEvent<Any?>, j_2<Any?>, RemoteSessionTask, ControllerTask, LegacySessionTask, Consumer<Any?>, SessionStubTask, OnCompleteListener<Any?>, OnSuccessListener<Any?>, TabConfigurationStrategy, DateSelectionListener, ExtractorsFactory, i, TrackInfoFactory {
    /**
     * Branch selector read by run, accept, create, invoke, onComplete and onDateSelected. The
     * values compared here are 2, 3, 4, 5, 6, 8, 10, 12, 14, 16, 17, 19, 23 and 27, and any other
     * number falls to each method's else branch.
     */
    @JvmField
    val kind: Int
    /**
     * Second captured value, whose type depends on the branch. Examples: a Bundle for kind 12,
     * TrackSelectionParameters for kind 14, or an IntArray with one entry per renderer for kind
     * 27.
     */
    @JvmField
    val target: Any?
    @JvmField
    val owner: Any?

    constructor(kind: Int, target: Any?, owner: String?) {
        // Used when owner is a String, such as a trace section name, an app id or a language, with
        // kind given first.
        this.kind = kind
        this.target = target
        this.owner = owner
    }

    /**
     * Always sets kind 12. session goes to owner, extras to target and info (the custom command) to command.
     */
    constructor(session: X0_2?, info: SessionCommand?, extras: Bundle?) {
        kind = 12
        owner = session
        target = extras
        // Assigned in the constructor before any run call can reach it. run(ControllerInfo)
        // asserts it non-null with !! in the kind 12 branch.
        command = info
    }

    /** The custom command of kind 12 (MediaSessionLegacyStub.onCustomAction); null for other kinds. */
    private var command: SessionCommand? = null

    /**
     * General form with owner given first. When the first argument is an Int and the third a
     * String, Kotlin picks the first constructor instead, which reverses the meaning of the first
     * two arguments.
     */
    constructor(owner: Any?, kind: Int, target: Any?) {
        this.kind = kind
        this.owner = owner
        this.target = target
    }

    /**
     * Handles a legacy-session request from controller g0. Kind 12 forwards the stored custom
     * command. Any other kind removes the queue item whose media ID matches the
     * MediaDescriptionCompat held in target.
     */
    override fun run(g0: ControllerInfo?) {
        when (kind) {
            12 -> {
                val extras = target as Bundle?
                val x0 = owner as X0_2
                // A null extras Bundle is replaced with Bundle.EMPTY, so customCommand always gets
                // non-null arguments.
                val args = extras ?: Bundle.EMPTY
                SessionTaskAccess.customCommand(x0, g0, command!!, args)
            }
            else -> {
                val x0 = owner as X0_2
                val mediaId = (target as MediaDescriptionCompat).mediaId
                // A null or empty media ID only logs a warning, and nothing is removed.
                if (TextUtils.isEmpty(mediaId)) {
                    Log.w(TAG, "onRemoveQueueItem(): Media ID shouldn't be null")
                } else {
                    val player = SessionTaskAccess.legacyPlayer(x0)
                    // Without timeline access the windows cannot be scanned, so the code logs the
                    // warning below and removes nothing.
                    if (player.isCommandAvailable(Player.COMMAND_GET_TIMELINE)) {
                        val timeline = player.currentTimeline
                        // A single Window instance is reused for every getWindow call, so no
                        // object is allocated per index.
                        val window = Z_2()
                        // Scans windows in order, removes only the first one whose media ID
                        // matches, then returns. Example: IDs [a, b, a] with mediaId a removes
                        // index 0 and leaves [b, a].
                        for (i in 0 until timeline.windowCount) {
                            if (TextUtils.equals(timeline.getWindow(i, window, 0L).mediaItem.mediaId, mediaId)) {
                                player.removeMediaItem(i)
                                return
                            }
                        }
                        // With no matching window the method returns quietly, without logging the
                        // warning below.
                        return
                    }
                    Log.w(TAG, "Can't remove item by ID without COMMAND_GET_TIMELINE being available")
                }
            }
        }
    }

    /**
     * The value is the player (D1_2) the task acts on. Kind 14 sets the track selection parameters
     * after remapping their overrides. Any other kind sends a play request through the session
     * impl for the ControllerInfo held in target.
     */
    override fun accept(value: Any) {
        val task = value as D1_2
        when (kind) {
            14 -> {
                val h0 = owner as t1_2

                var timeline = target as TrackSelectionParameters
                // Parameters with no overrides are applied unchanged.
                if (!timeline.overrides.isEmpty()) {
                    // The builder starts with every override cleared, and the loop re-adds each
                    // one either remapped or unchanged.
                    val timelineBuilder = timeline.buildUpon().clearOverrides()
                    val windowDescriptions = timeline.overrides.values.iterator()
                    while (windowDescriptions.hasNext()) {
                        val windowDescription = windowDescriptions.next() as TrackSelectionOverride
                        val original = windowDescription.mediaTrackGroup
                        // Looks up a group by the original group's id. The override is remapped
                        // only when a group is found with the same number of formats, because
                        // trackIndices index into the group. Example: original length 3 with
                        // indices [0, 2] and a found group of length 3 moves [0, 2] to the found
                        // group. A found group of length 2 keeps the original override.
                        val updatedWindowInfo = SessionTaskAccess.uniqueTrackGroup(h0, original.id)
                        if (updatedWindowInfo != null && original.length == updatedWindowInfo.length) {
                            timelineBuilder.addOverride(TrackSelectionOverride(updatedWindowInfo, windowDescription.trackIndices))
                            continue
                        }
                        // Fallback for a missing group or a length mismatch: the original override
                        // is kept as it was.
                        timelineBuilder.addOverride(windowDescription)
                    }
                    timeline = timelineBuilder.build()
                }

                task.trackSelectionParameters = timeline
            }
            else -> {
                val e = SessionTaskAccess.sessionImplOf(owner as t1_2)
                // The play request is dropped when the session impl is null or already released.
                if (e != null && !SessionTaskAccess.isReleased(e)) {
                    SessionTaskAccess.playRequest(e, target as ControllerInfo)
                }
            }
        }
    }

    /**
     * The value is the AppUpdateInfo from the update query. owner is the update manager that can
     * resume an update, and target is the listener that is told the available version code.
     */
    override fun onSuccess(value: Any?) {
        val info = value as com.google.android.play.core.appupdate.AppUpdateInfo?
        val owner = owner as QuaralixUpdateManager
        val listener = target as UpdateInfoListener
        try {
            val status = info!!.updateAvailability()
            // Status 3 resumes the update through the manager, status 2 reports
            // availableVersionCode to the listener, and any other status does nothing.
            if (status == 3) {
                owner.resumeUpdate()
            } else if (status == 2) {
                listener.onUpdateAvailable(info.availableVersionCode())
            }
        } catch (e: Exception) {
            // Any exception, including the NullPointerException from info!! when the value is
            // null, is printed and swallowed, so the listener is not called.
            e.printStackTrace()
        }
    }

    /**
     * Finishes a model download: the Model in target and the downloaded rule file are stored on
     * the owner's TaskHandler, then its post-execute callback runs if one exists.
     */
    override fun onComplete(file: File) {
        // model and ruleFile are set before onPostExecute runs, so the runnable sees the new values.
        val l = owner as ModelManager.TaskHandler
        l.model = target as Model?
        l.ruleFile = file

        val postRunnable: Runnable? = ModelManagerAccess.onPostExecute(l)
        // Post callback if it exists
        if (postRunnable != null) {
            postRunnable.run()
        }
    }

    /**
     * Both branches do nothing unless the controller is connected. Kind 10 applies a new player
     * info (owner) with its bundling exclusions (target). Any other kind applies new player
     * commands (target) and session commands (owner).
     */
    override fun run(controller: W_2) {
        when (kind) {
            10 -> {
                if (ControllerTaskAccess.isConnected(controller)) {
                    val pendingInfo = ControllerTaskAccess.pendingPlayerInfo(controller)
                    var newInfo = owner as z1_2
                    var newBundle = target as x1_2
                    // A pending info left by an earlier call is merged first, with the new values
                    // applied over it, so a queued update is not lost when another one arrives. A
                    // merge happens only when both pending fields are set.
                    if (pendingInfo != null) {
                        val pendingBundle = ControllerTaskAccess.pendingBundlingExclusions(controller)
                        if (pendingBundle != null) {
                            val pair = w1_2.mergePlayerInfo(pendingInfo, pendingBundle, newInfo, newBundle, ControllerTaskAccess.intersectedPlayerCommands(controller))
                            newInfo = pair.first as z1_2
                            newBundle = pair.second as x1_2
                        }
                    }
                    // Both pending fields are cleared before the decision below, which may fill
                    // them again.
                    ControllerTaskAccess.setPendingPlayerInfo(controller, null)
                    ControllerTaskAccess.setPendingBundlingExclusions(controller, null)
                    // While sequenced masking futures are outstanding, the merged info is only
                    // stored as pending, not as playerInfo, and no listener is notified. The next
                    // run merges its update on top of this pending state.
                    if (!ControllerTaskAccess.pendingMaskingSequencedFutureNumbers(controller).isEmpty()) {
                        ControllerTaskAccess.setPendingPlayerInfo(controller, newInfo)
                        ControllerTaskAccess.setPendingBundlingExclusions(controller, newBundle)
                    } else {
                        val oldInfo = ControllerTaskAccess.playerInfo(controller)
                        // The old info is merged with NO_BUNDLING_EXCLUSIONS, and only the first
                        // element of the returned pair becomes the new playerInfo.
                        val merged = w1_2.mergePlayerInfo(oldInfo, w1_2.NO_BUNDLING_EXCLUSIONS, newInfo, newBundle, ControllerTaskAccess.intersectedPlayerCommands(controller)).first as z1_2
                        ControllerTaskAccess.setPlayerInfo(controller, merged)
                        // Each reason is null when its value did not change, so listeners get only
                        // reasons for real changes. The discontinuity reason is taken when either
                        // position info differs between oldInfo and newInfo. The transition reason
                        // is taken when the current media item differs between oldInfo and merged.
                        val changeReason: Int? =
                            if (ControllerTaskAccess.oldPositionInfo(oldInfo) == ControllerTaskAccess.oldPositionInfo(newInfo) && ControllerTaskAccess.newPositionInfo(oldInfo) == ControllerTaskAccess.newPositionInfo(newInfo)) null else ControllerTaskAccess.discontinuityReason(merged)
                        val itemReason: Int? = if (!Util.areEqual(ControllerTaskAccess.currentMediaItem(oldInfo), ControllerTaskAccess.currentMediaItem(merged))) ControllerTaskAccess.mediaItemTransitionReason(merged) else null
                        // Timeline and playWhenReady compare oldInfo with merged, while the
                        // position check above compares oldInfo with newInfo.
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
                    // Util.areEqual treats two nulls as equal, so a null to null update counts as
                    // unchanged.
                    val commandsChanged = !Util.areEqual(oldCommands, newCommands)
                    val oldSessionCommands = ControllerTaskAccess.sessionCommands(controller)
                    val newSessionCommands = owner as SessionCommands
                    val sessionCommandsChanged = !Util.areEqual(oldSessionCommands, newSessionCommands)
                    if (commandsChanged || sessionCommandsChanged) {
                        // The intersection with the player's own commands is recomputed only when
                        // the session's player commands changed. availableCommandsChanged is true
                        // only if that intersection differs from before. Example: if the session
                        // adds a command the player lacks, the intersection stays the same and no
                        // event is queued.
                        val availableCommandsChanged = if (commandsChanged) {
                            ControllerTaskAccess.setPlayerCommandsFromSession(controller, newCommands)
                            val previous = ControllerTaskAccess.intersectedPlayerCommands(controller)
                            ControllerTaskAccess.setIntersectedPlayerCommands(controller, ControllerTaskAccess.intersect(newCommands, ControllerTaskAccess.playerCommandsFromPlayer(controller)))
                            !Util.areEqual(ControllerTaskAccess.intersectedPlayerCommands(controller), previous)
                        } else {
                            false
                        }
                        // The custom layout is rebuilt with the new session commands and the
                        // current intersection. listChanged compares the list before and after
                        // with !=, which is equals.
                        val listChanged = if (sessionCommandsChanged) {
                            ControllerTaskAccess.setSessionCommands(controller, newSessionCommands)
                            val previousList = ControllerTaskAccess.customLayout(controller)
                            ControllerTaskAccess.setCustomLayout(controller, ControllerTaskAccess.copyWithUnavailableButtonsDisabled(previousList, newSessionCommands, ControllerTaskAccess.intersectedPlayerCommands(controller)))
                            ControllerTaskAccess.customLayout(controller) != previousList
                        } else {
                            false
                        }
                        // Player listeners get the command event and a flush first, before the
                        // controller-level callbacks below.
                        if (availableCommandsChanged) {
                            ControllerTaskAccess.listeners(controller).queueEvent(13, availableCommandsChangedEvent(controller, 1))
                            ControllerTaskAccess.listeners(controller).flushEvents()
                        }
                        val parent = ControllerTaskAccess.instance(controller)
                        if (sessionCommandsChanged) {
                            // Both controller callbacks must run on the controller's application
                            // looper. checkState throws IllegalStateException on any other thread.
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

    /**
     * The configuration call is ignored. Returning this keeps builder-style call chains working.
     */
    override fun setSubtitleParserFactory(factory: androidx.media3.extractor.text.SubtitleParser.Factory): ExtractorsFactory {
        return this
    }

    override fun experimentalSetTextTrackTranscodingEnabled(z: Boolean): ExtractorsFactory {
        return this
    }

    /**
     * Kind 16 subscribes, with owner as a String and target as LibraryParams. Kind 17 and every
     * other kind run the SessionStubTask in owner and chain its future through L_2 with target.
     * The two differ only in L_2's last argument, 3 or 4.
     */
    override fun run(
        task: u0_2,
        futureCallback: ControllerInfo?,
        index: Int
    ): Any? {
        if (kind == 16) {
            return SessionTaskAccess.subscribe(task, futureCallback, owner as String?, target as LibraryParams?)
        }
        if (kind == 17) {
            // When task.m() is true, an immediate SessionResult(-100) result is returned and owner is never
            // called.
            return if (SessionTaskAccess.isReleased(task)) {
                Futures.immediateFuture(SessionResult(-100))
            } else Util.transformFutureAsync(
                (owner as SessionStubTask).run(task, futureCallback, index) as ListenableFuture<Any>,
                L_2(task, futureCallback, target as h1_2?, 3)
            )
        }
        // The remaining kinds use the same released check, so the inner task never runs on a
        // released session.
        return if (SessionTaskAccess.isReleased(task)) {
            Futures.immediateFuture(SessionResult(-100))
        } else Util.transformFutureAsync(
            (owner as SessionStubTask).run(task, futureCallback, index) as ListenableFuture<Any>,
            L_2(task, futureCallback, target as r1_2?, 4)
        )
    }

    /**
     * The Uri and the response headers are ignored, so every input gets the same extractor array.
     */
    override fun createExtractors(
        uri: Uri,
        stringMap: Map<String, List<String>>
    ): Array<Extractor> {
        return createExtractors()
    }

    /**
     * Builds one track-info entry per format in group, in index order. Kind 27 builds video
     * entries under a viewport pixel cap. Other kinds build text entries from the parameters in
     * target and the language in owner. formatSupport must be non-null and hold at least
     * group.length entries, or the !! or the index access throws.
     */
    override fun create(
        rendererIndex: Int,
        group: TrackGroup,
        formatSupport: IntArray?
    ): ImmutableList<Any> {
        when (kind) {
            27 -> {
                // target holds one value per renderer. This renderer's value is passed into every
                // format's entry.
                val variant = (target as IntArray)[rendererIndex]
                val parameters = owner as DefaultTrackSelector.Parameters
                val maxWidth = parameters.viewportWidth
                // Smallest pixel count among formats that still cover 98% of the bounded size
                var defaultMaxPixelsWithOverride = Int.MAX_VALUE
                // The cap is computed only when both viewport sizes are set. Otherwise it stays
                // Int.MAX_VALUE and every format counts as within constraints.
                if (maxWidth != Int.MAX_VALUE && parameters.viewportHeight != Int.MAX_VALUE) {
                    val maxHeight = parameters.viewportHeight
                    for (i in 0 until group.length) {
                        val format = group.getFormat(i)
                        val width = format.width
                        // Formats with a non-positive width or height do not take part in the cap.
                        if (width > 0) {
                            val height = format.height
                            if (height > 0) {
                                val boundWidth: Int
                                val boundHeight: Int
                                // When orientation may change and the format and viewport
                                // orientations differ, the viewport is rotated. Example: viewport
                                // 1920x1080 with a 720x1280 format gives bounds 1080 wide by 1920
                                // high.
                                if (parameters.viewportOrientationMayChange && (width > height) != (maxWidth > maxHeight)) {
                                    boundHeight = maxWidth
                                    boundWidth = maxHeight
                                } else {
                                    boundWidth = maxWidth
                                    boundHeight = maxHeight
                                }
                                // Fits the format's aspect ratio inside the bounds by comparing
                                // width*boundHeight with height*boundWidth. Example: a 1280x720
                                // format in 1920x1080 gives 1382400 ≥ 1382400, so the size is
                                // (1920, ceilDivide(1382400, 1280) = 1080).
                                val scaledWidth = width * boundHeight
                                val scaledHeight = height * boundWidth
                                val size = if (scaledWidth >= scaledHeight) {
                                    Point(boundWidth, Util.ceilDivide(scaledHeight, width))
                                } else {
                                    Point(Util.ceilDivide(scaledWidth, height), boundHeight)
                                }
                                val maxPixels: Int = format.width * height
                                // Both sides are checked against 98% of the fitted size, truncated
                                // to Int. Example: a fitted 1920x1080 needs width ≥ 1881 and
                                // height ≥ 1058, so a 1920x1080 format qualifies with 2073600
                                // pixels and a 1280x720 one does not.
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

                // The buffer starts with capacity 4 and grows only when the next write would not
                // fit. count is the number of filled slots.
                t_2.checkNonnegative(4, "initialCapacity")
                var compatibleAdaptiveSelections = arrayOfNulls<Any>(4)
                var count = 0
                var i = 0
                while (i < group.length) {
                    val pixelCount: Int = group.getFormat(i).pixelCount
                    // With a cap set, a format with an unknown pixel count (-1) is outside it.
                    // Example: with cap 2073600, a 3840x2160 format (8294400 pixels) is outside
                    // and a 1280x720 one is within.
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
                    // The buffer grows before the write, to the capacity that K_2.expandedCapacity
                    // returns for at least count + 1 slots.
                    if (compatibleAdaptiveSelections.size < count + 1) {
                        compatibleAdaptiveSelections = compatibleAdaptiveSelections.copyOf(
                            K_2.expandedCapacity(compatibleAdaptiveSelections.size, count + 1)
                        )
                    }
                    compatibleAdaptiveSelections[count] = selection
                    count++
                    i++
                }

                // Only the first count slots form the returned list, and unused capacity is left
                // out.
                return t_2.asImmutableList(count, compatibleAdaptiveSelections)
            }
            else -> {
                // Text branch with the same growth pattern. Parameters and language are re-read
                // from target and owner on each pass, but they do not change between passes.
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

    /**
     * Listener event for a ListenerSet. Kind 2 sends a downstream format change to an analytics
     * listener. Kind 8 sends a media item transition with the item held in owner. Any other kind
     * reads the item from owner through SessionTaskAccess.currentMediaItem. For kinds other than
     * 2, target is the Int reason.
     */
    override fun invoke(`object`: Any) {
        when (kind) {
            2 -> {
                val he = `object` as AnalyticsListener
                he.onDownstreamFormatChanged(owner as AnalyticsListener.EventTime, target as MediaLoadData)
            }
            8 -> {
                val listener = `object` as P_2
                listener.onMediaItemTransition(owner as MediaItem?, target as Int)
            }
            else -> {
                val listener = `object` as P_2
                // owner must be non-null here, or !! throws. The value read is passed as the
                // transition's media item.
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
                t_2.checkNonnegative(4, "initialCapacity")
                var playlistItemsBundleList = arrayOfNulls<Any>(4)
                var count = 0
                // Items are bundled with their local configuration, in list order. An empty list
                // sends an empty BundleListRetriever.
                for (index in playlistItems.indices) {
                    val bundle = (playlistItems[index] as MediaItem).toBundleIncludeLocalConfiguration()
                    if (playlistItemsBundleList.size < count + 1) {
                        playlistItemsBundleList = playlistItemsBundleList.copyOf(
                            K_2.expandedCapacity(playlistItemsBundleList.size, count + 1)
                        )
                    }
                    playlistItemsBundleList[count] = bundle
                    count++
                }
                val bundles = t_2.asImmutableList<Bundle>(count, playlistItemsBundleList)
                // The playlist is sent wrapped in a BundleListRetriever binder object instead of
                // as one Bundle.
                l.setMediaItems(
                    SessionTaskAccess.controllerStub(controller), seq, BundleListRetriever(bundles)
                )
            }

            4 -> {
                val controller = owner as W_2
                l.setPlaybackParameters(
                    SessionTaskAccess.controllerStub(controller), seq, (target as PlaybackParameters).toBundle()
                )
            }

            5 -> {
                val controller = owner as W_2
                l.setMediaItem(
                    SessionTaskAccess.controllerStub(controller), seq, (target as MediaItem).toBundleIncludeLocalConfiguration()
                )
            }

            6 -> {
                l.setTrackSelectionParameters(SessionTaskAccess.controllerStub(owner as W_2), seq, (target as TrackSelectionParameters).toBundle())
            }

            else -> {
                val controller = owner as W_2
                l.setPlaylistMetadata(
                    SessionTaskAccess.controllerStub(controller), seq, (target as MediaMetadata).toBundle()
                )
            }
        }
    }

    /**
     * Handles the result of a short-link request. It hides the loader of target (an activity for
     * kind 19, a bottom sheet otherwise). On success with a non-null link, it shares owner's text
     * plus the link through a chooser limited to one package.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            19 -> {
                val activity = target as YoutubeVideoListActivity
                val postText = owner as String
                activity.hideLoader()
                // A failed task or a null result only hides the loader, and no message is shown.
                if (task.isSuccessful && task.result != null) {
                    if ((task.result!! as com.google.firebase.dynamiclinks.ShortDynamicLink as ShortDynamicLinkImpl).M != null) {
                        val shortLink = (task.result!! as com.google.firebase.dynamiclinks.ShortDynamicLink as ShortDynamicLinkImpl).M
                        val packageManager: PackageManager = activity.packageManager
                        try {
                            val i = Intent(Intent.ACTION_SEND)
                            i.type = "text/plain"
                            // getPackageInfo throws NameNotFoundException when the package is not
                            // installed. That jumps to the catch, which shows the toast and skips
                            // starting the share.
                            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA)
                            i.setPackage("com.whatsapp")
                            // trimIndent removes the literal's indentation, so the text and the
                            // link end up on separate lines.
                            i.putExtra(
                                Intent.EXTRA_TEXT,
                                """
                                      $postText
                                      $shortLink
                                      """.trimIndent()
                            )
                            // The package is set on the intent before the chooser is created, so
                            // the chooser lists only activities from that package.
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
                        // requireContext throws IllegalStateException if the sheet is no longer
                        // attached to a context.
                        val packageManager = myBottomSheet.requireContext().packageManager
                        try {
                            val i = Intent(Intent.ACTION_SEND)
                            i.type = "text/plain"
                            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA)
                            i.setPackage("com.whatsapp")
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

    /**
     * Wraps the component's factory call in a trace section named by owner. The finally block ends
     * the section even when the factory throws, so begin and end calls stay paired.
     */
    override fun create(data: ComponentContainer): Any? {
        val section = owner as String?
        val dataSpec = target as Component<*>
        return try {
            Trace.beginSection(section)
            dataSpec.factory.create(data)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Returns exactly one extractor for the Format in target. When the owner's subtitle parser
     * factory supports the format, it is a SubtitleExtractor with a parser built for that format.
     * Otherwise it is the extractor that unknownSubtitlesExtractor returns.
     */
    override fun createExtractors(): Array<Extractor> {
        val mediaParser = owner as DefaultMediaSourceFactory
        val subtitleFactory = SubtitleExtractorsAccess.subtitleParserFactory(mediaParser)
        val format = target as androidx.media3.common.Format
        return arrayOf<Extractor>(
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
            // A null app id throws at !!, and the outer catch sends it to handleThrowable.
            val id = appId!!
            val settings = target as FetchedAppSettings?
            val settingsEnabled = settings != null && settings.codelessEventsEnabled
            var userEnabled = false
            // If the user settings class is already flagged, userEnabled stays false and nothing
            // starts.
            if (!CrashShieldHandler.isObjectCrashing(UserSettingsAccess.managerClass)) {
                try {
                    UserSettingsAccess.initializeIfNotInitialized()
                    userEnabled = FacebookSdk.getCodelessSetupEnabled()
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
                    // The flag is set before the check is queued on the SDK executor, so a second
                    // call in the meantime returns early.
                    CodelessAccess.isCheckingSession = true
                    FacebookSdk.getExecutor().execute(CodelessAccess.sessionCheck(id))
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, manager)
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, CodelessManager::class.java)
        }
    }

    /**
     * Delivers the batched onEvents callback. flags lists the event types in this batch, the event
     * times come from the collector in owner, and the Player in target is passed along.
     */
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

    /**
     * Position 0 is always the Downloads tab. Each later position p shows, as HTML, the first
     * element of ebooks[p-1]. With a null or empty ebooks list, every tab title is blank.
     */
    override fun onConfigureTab(holder: TabLayout.Tab, position: Int) {
        val result = owner as FreeEbooksModel

        // Inflates the ebook_item layout as the tab's view, and its heading TextView receives the
        // title.
        holder.setCustomView(R.layout.ebook_item)
        val mView = holder.customView!!
        val titleText = mView.findViewById<TextView>(R.id.heading)
        if (result.ebooks != null && result.ebooks!!.size > 0) {
            if (position == 0) {
                // API 24 and above use HtmlCompat in legacy mode, and older releases use
                // Html.fromHtml.
                titleText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlCompat.fromHtml("Downloads", HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml("Downloads")
                }
            } else {
                // Position - 1 skips the Downloads tab. The first column of each ebooks row is
                // cast to String, and a non-String value throws ClassCastException.
                val title = result.ebooks!![position - 1][0] as String
                titleText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(title)
                }
            }
        } else {
            titleText.text = ""
        }
    }
}

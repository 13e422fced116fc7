/*
 * Acts as one abstract class that takes several unrelated roles, each chosen by the mode value and
 * the type of delegate passed at construction: a player facade, an ASN.1 tagged-object checker, a
 * notification decorator, a small buffer pool, a string collector for annotation visiting and an
 * analytics scheduler check. Each method casts delegate to the type it needs without checking, so
 * a method used with a non-matching delegate throws ClassCastException. The timeline queries fill
 * delegate as a reused TimelineWindow and read it straight back, so they need the TimelineWindow
 * from the Int constructor. All seek and playlist moves end in the abstract performCommand or in
 * playlist calls that subclasses supply, and notification content comes from the abstract create
 * hooks.
 */
package player

import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Html
import android.view.Surface
import android.widget.RemoteViews
import annotations.Annotated
import annotations.Annotations
import app.analytics2.AnalyticsConfig
import app.analytics2.AnalyticsRuntime
import app.analytics2.Logger
import app.analytics2.Scheduler
import app.analytics2.TrackGroupHolder
import asn1.Asn1Primitive
import asn1.ConstructedObject
import asn1.SolutionBinding
import asn1.TaggedObject
import binary.ArgumentVisitor
import binary.ArrayArgumentVisitor
import chars.CharTable
import checks.Preconditions
import collect.MediaSource
import com.google.android.gms.internal.ads.Qt
import com.google.android.gms.internal.ads.hc_2
import descriptors.ClassLiteral
import java.util.ArrayDeque
import mediautil.ResourceIds
import names.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import notificationcompat.NotificationBuilder
import platformutil.Clock
import androidx.media3.common.AudioAttributes as AudioSettings
import app.bundle.MediaItem
import app.bundle.PlaybackParameters
import playerapi2.PlayerListener
import app.bundle.PlayerPosition
import playerapi2.TimelineWindow
import androidx.media3.common.PlaybackParameters as TrackParameters
import pool.PooledItem
import progress.ProgressUpdateRunnable
import readiness.ReadyEntry
import receivers.ReceiverValue
import render.NotificationRenderer
import types.KotlinType

// In mode 11 the player commands are computed from the timeline; other modes forward to the wrapped player.
abstract class DurationSource : ItemClickCallback, ReceiverValue, TrackGroupHolder, Annotated, ArrayArgumentVisitor, PlayerPosition {
    /**
     * Fixed at construction; picks the branch in the switchable player methods, and the Int
     * constructor also uses it to choose what delegate is built.
     */
    @JvmField
    val mode: Int

    /**
     * Its runtime type depends on the constructor used: a string list, a TimelineWindow, a deque
     * of PooledItem, a ProgressUpdateRunnable, an AnalyticsRuntime, a Map, a NotificationRenderer,
     * Annotations, a KotlinType, or whatever the two-argument constructor receives.
     */
    @JvmField
    val delegate: Any?

    constructor(mode: Int) {
        this.mode = mode
        // Mode 10 gives the list that visitValue fills, 11 gives the scratch window for the
        // timeline queries, and 13 gives the deque that release fills; every other value wraps
        // this instance in a ProgressUpdateRunnable for submitProgressTask.
        delegate = when (mode) {
            10 -> ArrayList<String>()
            11 -> TimelineWindow()
            13 -> {
                // loads the shared character table before the pool is created
                val chars = CharTable.chars
                // The initial capacity of 20 matches the cap that release enforces, so the pool
                // never has to grow.
                ArrayDeque<PooledItem>(20)
            }
            else -> ProgressUpdateRunnable(this, 3)
        }
    }

    /**
     * Stores delegate as given with no type check; the caller must pair it with a mode and a type
     * that the methods later used will cast to, for example a Class for the ASN.1 checks.
     */
    constructor(delegate: Any?, mode: Int) {
        this.mode = mode
        this.delegate = delegate
    }

    constructor(runtime: AnalyticsRuntime) {
        // This is the mode that verifySchedulerThread relies on.
        mode = 5
        Preconditions.checkNotNull(runtime)
        delegate = runtime
    }

    constructor(keys: Map<*, *>) {
        mode = 7
        delegate = keys
    }

    /**
     * This is the mode for decorateNotification and buildNotification, which cast delegate to
     * NotificationRenderer.
     */
    constructor(renderer: NotificationRenderer) {
        mode = 4
        delegate = renderer
    }

    constructor(annotations: Annotations) {
        mode = 6
        delegate = annotations
    }

    constructor(type: KotlinType) {
        mode = 2
        delegate = type
    }

    override fun visitClassLiteral(value: ClassLiteral) {}

    /**
     * The default rejects an implicit primitive encoding; readTaggedObject calls this for
     * explicitness 4 when the base object is not constructed, so subclasses override it to accept
     * that form.
     */
    open fun unexpectedPrimitiveEncoding(binding: SolutionBinding): Asn1Primitive {
        throw IllegalStateException("unexpected implicit primitive encoding")
    }

    /**
     * In mode 11, a looked-up index equal to the current one sends command 8 with
     * repeatingCurrentItem true, a different index sends command 8 for that item, and -1 (empty
     * timeline or no next item) does nothing; the position is always the sentinel, so no position
     * is given.
     */
    override fun seekToNextMediaItem() {
        when (mode) {
            11 -> {
                val timeline = getCurrentTimeline()
                // Repeat mode 1 is passed to the lookup as 0 and other modes pass through
                // unchanged; hasNextMediaItem and seekToNext use the same mapping, so they agree
                // with this method.
                val nextMediaItemIndex = if (timeline.isEmpty()) -1 else timeline.getNextWindowIndex(getCurrentMediaItemIndex(), getRepeatMode().let { if (it == 1) 0 else it }, getShuffleModeEnabled())
                if (nextMediaItemIndex != -1) {
                    if (nextMediaItemIndex == getCurrentMediaItemIndex()) {
                        performCommand(getCurrentMediaItemIndex(), 8, -9223372036854775807L, true)
                    } else {
                        performCommand(nextMediaItemIndex, 8, -9223372036854775807L, false)
                    }
                }
            }
            else -> (delegate as PlayerPosition).seekToNextMediaItem()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun visitValue(value: Any?) {
        // Only String values are kept, in visit order; visitEnd later hands the whole list to
        // applyStringArray.
        if (value is String) (delegate as ArrayList<String>).add(value)
    }

    /**
     * Accepts only tag class 128. The constructed path demands an explicit tag. The other path
     * rejects explicitness 1, sends 3 to unexpectedConstructedEncoding after rebuilding the
     * object, and sends 4 to one of the two unexpected-encoding hooks depending on whether the
     * object is constructed. Any other value just gets the type check.
     */
    open fun readTaggedObject(binding: TaggedObject, constructed: Boolean): Asn1Primitive {
        if (128 != binding.tagClass) {
            throw IllegalStateException("this method only valid for CONTEXT_SPECIFIC tags")
        }
        var inst: Asn1Primitive
        val p = binding.baseObject
        if (constructed) {
            if (binding.isExplicit() == false) throw IllegalStateException("object explicit - implicit expected.")
            inst = p.toPrimitive()
            requireInstance(inst)
        } else {
            val m = binding.explicitness
            if (1 == m) throw IllegalStateException("object explicit - implicit expected.")
            inst = p.toPrimitive()
            when (m) {
                3 -> inst = this.unexpectedConstructedEncoding(binding.rebuildConstructed(inst))
                4 -> {
                    inst = if (inst is ConstructedObject) {
                        this.unexpectedConstructedEncoding(inst)
                    } else {
                        this.unexpectedPrimitiveEncoding(inst as SolutionBinding)
                    }
                }
                else -> requireInstance(inst)
            }
        }
        // This runs on every path that returns, so even a result from an overridden
        // unexpected-encoding hook must be an instance of the delegate Class.
        requireInstance(inst)
        return inst
    }

    override fun setDeviceVolume(v: Int) { (delegate as PlayerPosition).setDeviceVolume(v) }

    /**
     * Mode 11 keeps the current pitch and replaces only the speed; with pitch 1.2,
     * setPlaybackSpeed(2f) applies PlaybackParameters(2f, 1.2f).
     */
    override fun setPlaybackSpeed(speed: Float) {
        when (mode) {
            11 -> {
                val parameters = getPlaybackParameters()
                setPlaybackParameters(PlaybackParameters(speed, parameters.pitch))
            }
            else -> (delegate as PlayerPosition).setPlaybackSpeed(speed)
        }
    }

    /**
     * This is not switched on mode; it is true when the next-window lookup gives anything but -1,
     * and always false on an empty timeline.
     */
    override fun hasNextMediaItem(): Boolean {
        val timeline = getCurrentTimeline()
        val nextMediaItemIndex = if (timeline.isEmpty()) -1 else timeline.getNextWindowIndex(getCurrentMediaItemIndex(), getRepeatMode().let { if (it == 1) 0 else it }, getShuffleModeEnabled())
        return nextMediaItemIndex != -1
    }

    override fun getConfig(): AnalyticsConfig { throw NullPointerException() }

    override fun visitEnum(classId: ClassId, id: Name) {}

    /**
     * All three must hold: playback state 3, playWhenReady set, and suppression reason 0.
     */
    override fun isPlaying(): Boolean = getPlaybackState() == 3 && getPlayWhenReady() && getPlaybackSuppressionReason() == 0

    /**
     * Returns a buffer to the mode-13 pool; once 20 are held, further buffers are not kept.
     */
    open fun release(buffer: PooledItem) {
        @Suppress("UNCHECKED_CAST")
        val deque = delegate as ArrayDeque<PooledItem>
        if (deque.size < 20) {
            deque.offer(buffer)
        }
    }

    override fun removeListener(listener: PlayerListener) { (delegate as PlayerPosition).removeListener(listener) }

    /**
     * Targets the current item at the given position with repeatingCurrentItem false; seekTo,
     * seekForward, seekBack and seekToPrevious all go through here.
     */
    open fun seekWithCommand(command: Int, positionMs: Long) { performCommand(getCurrentMediaItemIndex(), command, positionMs, false) }

    override fun increaseDeviceVolume(flags: Int) { (delegate as PlayerPosition).increaseDeviceVolume(flags) }

    /**
     * Mirrors the next-item logic with the previous-window lookup and the caller's command; it
     * returns silently when there is no previous item.
     */
    open fun seekToPreviousItem(command: Int) {
        val timeline = getCurrentTimeline()
        val first = if (timeline.isEmpty()) -1 else timeline.getPreviousWindowIndex(getCurrentMediaItemIndex(), getRepeatMode().let { if (it == 1) 0 else it }, getShuffleModeEnabled())
        if (first == -1) return
        if (first == getCurrentMediaItemIndex()) {
            performCommand(getCurrentMediaItemIndex(), command, -9223372036854775807L, true)
        } else {
            performCommand(first, command, -9223372036854775807L, false)
        }
    }

    override fun setShuffleModeEnabled(v: Boolean) { (delegate as PlayerPosition).setShuffleModeEnabled(v) }

    override fun isCurrentMediaItemDynamic(): Boolean {
        val currentTimeline = getCurrentTimeline()
        // getWindow fills the shared TimelineWindow before isDynamic is read; an empty timeline
        // gives false without touching it.
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(getCurrentMediaItemIndex(), delegate as TimelineWindow, 0L).isDynamic
    }

    /**
     * The delete intent and the two views are applied only when non-null, but contentIntent is
     * always assigned, so a null clears it. The subtitle becomes subText only on API 31 and up.
     * The renderer color falls back to "#FFFFFF" when it is null, and parseColor throws
     * IllegalArgumentException on an unparseable string.
     */
    open fun decorateNotification(notificationBuilder: NotificationBuilder, smallContentView: RemoteViews?, bigContentView: RemoteViews?, shortDescription: String, contentIntent: PendingIntent?, deleteIntent: PendingIntent?): NotificationBuilder {
        val n = notificationBuilder.notification
        if (deleteIntent != null) { n.deleteIntent = deleteIntent }
        if (smallContentView != null) { notificationBuilder.contentView = smallContentView }
        if (bigContentView != null) { notificationBuilder.bigContentView = bigContentView }
        val renderer = delegate as NotificationRenderer
        if (Build.VERSION.SDK_INT >= 31) {
            notificationBuilder.subText = NotificationBuilder.limitText(renderer.subtitle)
        }
        val notification = n
        notification.icon = renderer.smallIcon
        notificationBuilder.contentTitle = NotificationBuilder.limitText(Html.fromHtml(shortDescription))
        notificationBuilder.contentIntent = contentIntent
        val notification2 = n
        // A vibration pattern of one zero-length entry.
        val vibratePattern = LongArray(1)
        vibratePattern[0] = 0L
        notification2.vibrate = vibratePattern
        // The notification time is stamped with the wall clock at decoration, not when content was
        // produced.
        n.`when` = System.currentTimeMillis()
        val color = renderer.color
        notificationBuilder.color = Color.parseColor(color ?: "#FFFFFF")
        notificationBuilder.setFlag(16, true)
        notificationBuilder.setFlag(8, true)
        return notificationBuilder
    }

    open fun allReady(): Boolean = isAllItemsReady

    /**
     * Walks every entry with no early exit and is true only if each isReady() is true; an empty
     * list gives true. An element that is not a ReadyEntry throws ClassCastException when it is
     * read.
     */
    open val isAllItemsReady: Boolean
        get() {
            var all = true
            @Suppress("UNCHECKED_CAST")
            for (item in (this.getEntryList() as MutableList<ReadyEntry>)) {
                all = if (item.isReady()) all else false
            }
            return all
        }

    override fun moveMediaItem(fromIndex: Int, newFromIndex: Int) {
        when (mode) {
            // Moving an item onto its own index is a no-op; otherwise the one-element range is
            // moved, so moving item 2 to 5 calls moveMediaItems(2, 3, 5).
            11 -> { if (fromIndex != newFromIndex) moveMediaItems(fromIndex, fromIndex + 1, newFromIndex) }
            else -> (delegate as PlayerPosition).moveMediaItem(fromIndex, newFromIndex)
        }
    }

    override fun setVideoSurface(output: Surface?) { (delegate as PlayerPosition).setVideoSurface(output) }

    override fun setMediaItemAtPosition(mediaItem: MediaItem, position: Long) {
        when (mode) {
            // Wraps the single item through MediaSource.of and sets it as the whole playlist
            // starting at item 0 and the given position.
            11 -> { setMediaItemsAt(MediaSource.of(mediaItem), 0, position) }
            else -> (delegate as PlayerPosition).setMediaItemAtPosition(mediaItem, position)
        }
    }

    /**
     * Needs the ProgressUpdateRunnable that the Int constructor creates for modes other than 10,
     * 11 and 13.
     */
    open fun submitProgressTask(): Qt = hc_2.a.a(delegate as ProgressUpdateRunnable)

    /**
     * Returns the sentinel when the timeline is empty or the window start time is unknown.
     * Otherwise the offset is current Unix time (adjusted by the window's epoch offset) minus
     * window start minus content position; for example, 100000 minus 40000 minus 50000 gives 10000
     * ms.
     */
    override fun getCurrentLiveOffset(): Long {
        val currentTimeline = getCurrentTimeline()
        if (currentTimeline.isEmpty()) return -9223372036854775807L
        val window = delegate as TimelineWindow
        if (currentTimeline.getWindow(getCurrentMediaItemIndex(), window, 0L).windowStartTimeMs == -9223372036854775807L) {
            return -9223372036854775807L
        }
        return ResourceIds.currentUnixTimeMs(window.elapsedRealtimeEpochOffsetMs) - window.windowStartTimeMs - getContentPosition()
    }

    /**
     * Needs the AnalyticsRuntime from the mode-5 constructor; the scheduler is passed to
     * ensureInitialized before its thread is verified.
     */
    open fun verifySchedulerThread() {
        val scheduler: Scheduler = (delegate as AnalyticsRuntime).scheduler
        AnalyticsRuntime.ensureInitialized(scheduler)
        scheduler.verifyThread()
    }

    override fun addMediaItems(mediaItems: List<MediaItem>) {
        when (mode) {
            // Uses Int.MAX_VALUE as the insertion index rather than reading the playlist size.
            11 -> { insertMediaItems(Int.MAX_VALUE, mediaItems) }
            else -> (delegate as PlayerPosition).addMediaItems(mediaItems)
        }
    }

    /**
     * Not switched on mode; every mode sends command 10 for the given item and position.
     */
    override fun seekToMediaItem(mediaItemIndex: Int, position: Long) { performCommand(mediaItemIndex, 10, position, false) }

    override fun isLoading(): Boolean = (delegate as PlayerPosition).isLoading()

    override fun prepare() { (delegate as PlayerPosition).prepare() }

    override fun clearMediaItems() {
        when (mode) {
            // Removes the range from 0 to Int.MAX_VALUE instead of counting the items.
            11 -> { removeMediaItems(0, Int.MAX_VALUE) }
            else -> (delegate as PlayerPosition).clearMediaItems()
        }
    }

    override fun getContext(): Context { throw NullPointerException() }

    override fun setDeviceMuted(muted: Boolean) { (delegate as PlayerPosition).setDeviceMuted(muted) }

    /**
     * An unknown (sentinel) buffered position or duration gives 0, and a zero duration gives 100.
     * Otherwise the result is the ratio clamped to 0..100, so 30000 buffered of 120000 gives 25.
     */
    override fun getBufferedPercentage(): Int {
        val bufferedPosition = getBufferedPosition()
        val duration = getDuration()
        if (bufferedPosition == -9223372036854775807L || duration == -9223372036854775807L) {
            return 0
        }
        return if (duration == 0L) {
            100
        } else {
            ResourceIds.constrain((bufferedPosition * 100L / duration).toInt(), 0, 100)
        }
    }

    override fun setRepeatMode(repeatMode: Int) { (delegate as PlayerPosition).setRepeatMode(repeatMode) }

    override fun isCommandAvailable(command: Int): Boolean = getAvailableCommands().contains(command)

    /**
     * Reads durationUs from the window that getWindow just filled and converts it to milliseconds;
     * an empty timeline gives the sentinel.
     */
    override fun getContentDuration(): Long {
        val currentTimeline = getCurrentTimeline()
        if (currentTimeline.isEmpty()) return -9223372036854775807L
        val window = currentTimeline.getWindow(getCurrentMediaItemIndex(), delegate as TimelineWindow, 0L)
        return ResourceIds.usToMs(window.durationUs)
    }

    /**
     * In mode 11 it does nothing on an empty timeline or during an ad. It moves to the next item
     * with command 9 when there is one. With no next item, a live and dynamic current item is
     * re-sought with no position and repeatingCurrentItem false.
     */
    override fun seekToNext() {
        when (mode) {
            11 -> {
                if (getCurrentTimeline().isEmpty() || isPlayingAd()) return
                if (hasNextMediaItem()) {
                    val timeline = getCurrentTimeline()
                    val nextMediaItemIndex = if (timeline.isEmpty()) -1 else timeline.getNextWindowIndex(getCurrentMediaItemIndex(), getRepeatMode().let { if (it == 1) 0 else it }, getShuffleModeEnabled())
                    if (nextMediaItemIndex != -1) {
                        if (nextMediaItemIndex == getCurrentMediaItemIndex()) {
                            performCommand(getCurrentMediaItemIndex(), 9, -9223372036854775807L, true)
                        } else {
                            performCommand(nextMediaItemIndex, 9, -9223372036854775807L, false)
                        }
                    }
                } else if (isCurrentMediaItemLive() && isCurrentMediaItemDynamic()) {
                    performCommand(getCurrentMediaItemIndex(), 9, -9223372036854775807L, false)
                }
            }
            else -> (delegate as PlayerPosition).seekToNext()
        }
    }

    override fun seekForward() {
        when (mode) {
            11 -> {
                // The target is position plus increment, capped at a known duration and floored at
                // 0; position 55000, increment 15000 and duration 60000 give 60000.
                val delta = getSeekForwardIncrement() + getCurrentPosition()
                val durationMs = getDuration()
                var target = delta
                if (durationMs != -9223372036854775807L) {
                    target = Math.min(target, durationMs)
                }
                seekWithCommand(12, Math.max(target, 0L))
            }
            else -> (delegate as PlayerPosition).seekForward()
        }
    }

    /**
     * Creates a new FrameTask on each call, so delegate must be a FrameSource here.
     */
    override fun build(mediaItem: BuildContext): LogBuilder {
        return FrameTask(delegate as FrameSource, 2)
    }

    override fun seekToPreviousMediaItem() {
        when (mode) {
            11 -> { seekToPreviousItem(6) }
            else -> (delegate as PlayerPosition).seekToPreviousMediaItem()
        }
    }

    override fun seekBack() {
        when (mode) {
            11 -> {
                // Same clamping as seekForward; position 4000 with increment 10000 gives -6000,
                // which is floored to 0.
                val delta = -getSeekBackIncrement() + getCurrentPosition()
                val durationMs = getDuration()
                var target = delta
                if (durationMs != -9223372036854775807L) {
                    target = Math.min(target, durationMs)
                }
                seekWithCommand(11, Math.max(target, 0L))
            }
            else -> (delegate as PlayerPosition).seekBack()
        }
    }

    override fun isCurrentMediaItemSeekable(): Boolean {
        val currentTimeline = getCurrentTimeline()
        // Empty timelines are never seekable; otherwise the flag comes from the freshly filled
        // shared window.
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(getCurrentMediaItemIndex(), delegate as TimelineWindow, 0L).isSeekable
    }

    @Suppress("UNCHECKED_CAST")
    override fun visitEnd() { this.applyStringArray((delegate as ArrayList<String>).toTypedArray()) }

    /**
     * Not switched on mode; command 4 targets the current item with no position.
     */
    override fun seekToDefaultPosition() { performCommand(getCurrentMediaItemIndex(), 4, -9223372036854775807L, false) }

    /**
     * Mode 1 compares by identity; other modes defer to the superclass.
     */
    override fun equals(other: Any?): Boolean = when (mode) {
        1 -> this === other
        else -> super.equals(other)
    }

    override fun setDeviceMutedWithFlags(flags: Int, muted: Boolean) { (delegate as PlayerPosition).setDeviceMutedWithFlags(flags, muted) }

    override fun getApplicationLooper(): Looper = (delegate as PlayerPosition).getApplicationLooper()

    override fun getAnnotations(): Annotations = delegate as Annotations

    override fun getType(): KotlinType = delegate as KotlinType

    override fun getVolume(): Float = (delegate as PlayerPosition).getVolume()

    override fun stop() { (delegate as PlayerPosition).stop() }

    /**
     * Both branches use the superclass hash, which stays consistent with equals in every mode.
     */
    override fun hashCode(): Int = when (mode) {
        1 -> super.hashCode()
        else -> super.hashCode()
    }

    override fun setDeviceVolumeWithFlags(volume: Int, flags: Int) { (delegate as PlayerPosition).setDeviceVolumeWithFlags(volume, flags) }

    override fun hasPreviousMediaItem(): Boolean {
        val timeline = getCurrentTimeline()
        val previousMediaItemIndex = if (timeline.isEmpty()) -1 else timeline.getPreviousWindowIndex(getCurrentMediaItemIndex(), getRepeatMode().let { if (it == 1) 0 else it }, getShuffleModeEnabled())
        return previousMediaItemIndex != -1
    }

    override fun visitAnnotation(cls: ClassId): ArgumentVisitor? {
        return null
    }

    override fun decreaseDeviceVolume(flags: Int) { (delegate as PlayerPosition).decreaseDeviceVolume(flags) }

    /**
     * Mode 11 wraps the item and replaces the one-element range, so index 3 calls
     * replaceMediaItems with range 3 to 4.
     */
    override fun replaceMediaItem(mediaItemIndex: Int, mediaItem: MediaItem) {
        when (mode) {
            11 -> {
                val newMediaItem = MediaSource.of(mediaItem)
                replaceMediaItems(newMediaItem, mediaItemIndex, mediaItemIndex + 1)
            }
            else -> (delegate as PlayerPosition).replaceMediaItem(mediaItemIndex, mediaItem)
        }
    }

    override fun removeMediaItem(mediaItemIndex: Int) {
        when (mode) {
            11 -> { removeMediaItems(mediaItemIndex, mediaItemIndex + 1) }
            else -> (delegate as PlayerPosition).removeMediaItem(mediaItemIndex)
        }
    }

    /**
     * Only pause is switched on mode; play always calls setPlayWhenReady(true) on this object in
     * every mode.
     */
    override fun pause() {
        when (mode) {
            11 -> { setPlayWhenReady(false) }
            else -> (delegate as PlayerPosition).pause()
        }
    }

    override fun play() { setPlayWhenReady(true) }

    override fun setMediaItem(mediaItem: MediaItem) {
        when (mode) {
            11 -> { setMediaItems(MediaSource.of(mediaItem)) }
            else -> (delegate as PlayerPosition).setMediaItem(mediaItem)
        }
    }

    override fun getScheduler(): Scheduler { throw NullPointerException() }

    override fun seekToPrevious() {
        when (mode) {
            11 -> {
                if (getCurrentTimeline().isEmpty() || isPlayingAd()) return
                // Computed once up front, because both branches below use it.
                val hasPreviousMediaItem = hasPreviousMediaItem()
                // A live item that is not seekable is never restarted, and the only possible move
                // is to a previous item.
                if (isCurrentMediaItemLive() && !isCurrentMediaItemSeekable()) {
                    if (hasPreviousMediaItem) seekToPreviousItem(7)
                } else {
                    // A position past the threshold, or having no previous item, restarts the
                    // current item at 0; with a 3000 ms threshold, 5000 restarts and 2000 moves to
                    // the previous item.
                    if (!hasPreviousMediaItem || getCurrentPosition() > getMaxSeekToPreviousPosition()) {
                        seekWithCommand(7, 0L)
                    } else {
                        seekToPreviousItem(7)
                    }
                }
            }
            else -> (delegate as PlayerPosition).seekToPrevious()
        }
    }

    override fun getCurrentMediaItem(): MediaItem? {
        val timeline = getCurrentTimeline()
        if (timeline.isEmpty()) return null
        // An empty timeline gives null; otherwise the item comes from the shared window after
        // getWindow fills it.
        return timeline.getWindow(getCurrentMediaItemIndex(), delegate as TimelineWindow, 0L).mediaItem
    }

    override fun setAudioAttributes(attributes: AudioSettings, handleAudioFocus: Boolean) { (delegate as PlayerPosition).setAudioAttributes(attributes, handleAudioFocus) }

    override fun getClock(): Clock { throw NullPointerException() }

    override fun isCurrentMediaItemLive(): Boolean {
        val currentTimeline = getCurrentTimeline()
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(getCurrentMediaItemIndex(), delegate as TimelineWindow, 0L).isLive()
    }

    override fun seekTo(positionMs: Long) { seekWithCommand(5, positionMs) }

    override fun setVolume(volume: Float) { (delegate as PlayerPosition).setVolume(volume) }

    override fun getLogger(): Logger { throw NullPointerException() }

    override fun setTrackParameters(parameters: TrackParameters) { (delegate as PlayerPosition).setTrackParameters(parameters) }

    override fun seekToDefaultPositionAt(index: Int) {
        when (mode) {
            // Mode 11 sends command 10 for the given index with no position.
            11 -> { performCommand(index, 10, -9223372036854775807L, false) }
            else -> (delegate as PlayerPosition).seekToDefaultPositionAt(index)
        }
    }

    /**
     * Kotlin evaluates the arguments left to right, so the hooks run as content view, big view,
     * content intent, then delete intent. The renderer title becomes the short description, which
     * decorateNotification parses as HTML.
     */
    open fun buildNotification(context: Context, resultMediaType: Bundle, mediaType: Int, notificationBuilder: NotificationBuilder): NotificationBuilder {
        val frameTask = delegate as NotificationRenderer
        return decorateNotification(
            notificationBuilder,
            this.createContentView(context, frameTask),
            this.createBigContentView(context, frameTask),
            frameTask.title,
            this.createContentIntent(context, resultMediaType, mediaType),
            this.createDeleteIntent(context, resultMediaType, mediaType)
        )
    }

    /**
     * Needs delegate to be a Class; an object that is not an instance of it raises
     * IllegalStateException naming its actual class.
     */
    open fun requireInstance(u: Asn1Primitive) {
        if (!(delegate as Class<*>).isInstance(u)) {
            throw IllegalStateException("unexpected object: " + u.javaClass.name)
        }
    }

    /**
     * Any failure inside fromBytes propagates unchanged, and a parsed object of the wrong type
     * fails the same class check that readTaggedObject uses.
     */
    open fun parseFromBytes(data: ByteArray): Asn1Primitive {
        val inst = Asn1Primitive.fromBytes(data)
        requireInstance(inst)
        return inst
    }

    /**
     * The default rejects an implicit constructed encoding; readTaggedObject reaches it for
     * explicitness 3, and for 4 when the base object is constructed.
     */
    open fun unexpectedConstructedEncoding(x: ConstructedObject): Asn1Primitive {
        throw IllegalStateException("unexpected implicit constructed encoding")
    }

    /**
     * isAllItemsReady reads this list, the create hooks feed buildNotification, and performCommand
     * receives every seek that this class computes.
     */
    abstract fun getEntryList(): MutableList<*>
    abstract fun createBigContentView(context: Context, resultMediaType: NotificationRenderer): RemoteViews?
    abstract fun createDeleteIntent(context: Context, resultMediaType: Bundle, mediaType: Int): PendingIntent?
    abstract fun createContentIntent(context: Context, resultMediaType: Bundle, mediaType: Int): PendingIntent?
    abstract fun createContentView(context: Context, resultMediaType: NotificationRenderer): RemoteViews?
    abstract fun performCommand(mediaItemIndex: Int, command: Int, positionMs: Long, repeatingCurrentItem: Boolean)
    /**
     * Receives the strings collected by visitValue once visitEnd runs.
     */
    abstract fun applyStringArray(array: Array<String>)
    abstract fun complete()
}

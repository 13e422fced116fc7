package androidx.media3.session

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.ListenerSet
import java.util.WeakHashMap

// Access file for media3-session 1.8.0: the MediaControllerImplBase and PlayerInfo state that the
// app's merged controller tasks read and write (onPlayerInfoChanged and
// onAvailableCommandsChangedFromSession of an earlier media3, kept inline in
// app/dispatch5/ListActionCallback.kt). Private fields and methods are reached by name. The pending
// bundling exclusions, which 1.8.0 no longer keeps, are kept here per controller.
object ControllerTaskAccess {
    private val pendingExclusions = WeakHashMap<Any, Any?>()

    private fun field(name: String) =
        MediaControllerImplBase::class.java.getDeclaredField(name).also { it.isAccessible = true }

    @JvmStatic fun isConnected(controller: Any): Boolean = (controller as MediaControllerImplBase).isConnected

    @JvmStatic fun pendingPlayerInfo(controller: Any): Any? = field("pendingPlayerInfo").get(controller)

    @JvmStatic fun setPendingPlayerInfo(controller: Any, info: Any?) = field("pendingPlayerInfo").set(controller, info)

    @JvmStatic fun pendingBundlingExclusions(controller: Any): Any? = synchronized(pendingExclusions) { pendingExclusions[controller] }

    @JvmStatic fun setPendingBundlingExclusions(controller: Any, exclusions: Any?) {
        synchronized(pendingExclusions) { pendingExclusions[controller] = exclusions }
    }

    @JvmStatic fun pendingMaskingSequencedFutureNumbers(controller: Any): Set<*> =
        field("pendingMaskingSequencedFutureNumbers").get(controller) as Set<*>

    @JvmStatic fun playerInfo(controller: Any): Any = field("playerInfo").get(controller)!!

    @JvmStatic fun setPlayerInfo(controller: Any, info: Any) = field("playerInfo").set(controller, info)

    @JvmStatic fun playerCommandsFromSession(controller: Any): Player.Commands =
        field("playerCommandsFromSession").get(controller) as Player.Commands

    @JvmStatic fun setPlayerCommandsFromSession(controller: Any, commands: Player.Commands) =
        field("playerCommandsFromSession").set(controller, commands)

    @JvmStatic fun playerCommandsFromPlayer(controller: Any): Player.Commands =
        field("playerCommandsFromPlayer").get(controller) as Player.Commands

    @JvmStatic fun intersectedPlayerCommands(controller: Any): Player.Commands =
        field("intersectedPlayerCommands").get(controller) as Player.Commands

    @JvmStatic fun setIntersectedPlayerCommands(controller: Any, commands: Player.Commands) =
        field("intersectedPlayerCommands").set(controller, commands)

    @JvmStatic fun sessionCommands(controller: Any): SessionCommands = field("sessionCommands").get(controller) as SessionCommands

    @JvmStatic fun setSessionCommands(controller: Any, commands: SessionCommands) = field("sessionCommands").set(controller, commands)

    /** The buttons shown for the session's commands (1.8.0 keeps them as resolvedMediaButtonPreferences). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun customLayout(controller: Any): List<CommandButton> =
        field("resolvedMediaButtonPreferences").get(controller) as List<CommandButton>

    @JvmStatic fun setCustomLayout(controller: Any, buttons: List<CommandButton>) =
        field("resolvedMediaButtonPreferences").set(controller, com.google.common.collect.ImmutableList.copyOf(buttons))

    @JvmStatic fun copyWithUnavailableButtonsDisabled(
        buttons: List<CommandButton>,
        sessionCommands: SessionCommands,
        playerCommands: Player.Commands
    ): List<CommandButton> = CommandButton.copyWithUnavailableButtonsDisabled(buttons, sessionCommands, playerCommands)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun listeners(controller: Any): ListenerSet<Player.Listener> =
        field("listeners").get(controller) as ListenerSet<Player.Listener>

    @JvmStatic fun instance(controller: Any): MediaController = field("instance").get(controller) as MediaController

    @JvmStatic fun listener(controller: MediaController): MediaController.Listener = controller.listener

    @JvmStatic fun intersect(a: Player.Commands, b: Player.Commands): Player.Commands = MediaUtils.intersect(a, b)

    /** PlayerInfo.BundlingExclusions.NONE. */
    @JvmField val NO_BUNDLING_EXCLUSIONS: Any = PlayerInfo.BundlingExclusions.NONE

    /**
     * Merges a new player info onto an old one, as MediaUtils.mergePlayerInfo did when it also
     * returned the merged exclusions: a timeline or current tracks left out of the new info are
     * taken from the old one when the commands allow reading them and the old one had them.
     */
    @JvmStatic fun mergePlayerInfo(
        oldInfo: Any,
        oldExclusions: Any,
        newInfo: Any,
        newExclusions: Any,
        availableCommands: Player.Commands
    ): Pair<Any, Any> {
        val old = oldInfo as PlayerInfo
        val oldEx = oldExclusions as PlayerInfo.BundlingExclusions
        var merged = newInfo as PlayerInfo
        var mergedEx = newExclusions as PlayerInfo.BundlingExclusions
        if (mergedEx.isTimelineExcluded && availableCommands.contains(Player.COMMAND_GET_TIMELINE) &&
            !oldEx.isTimelineExcluded
        ) {
            merged = merged.copyWithTimeline(old.timeline)
            mergedEx = PlayerInfo.BundlingExclusions(false, mergedEx.areCurrentTracksExcluded)
        }
        if (mergedEx.areCurrentTracksExcluded && availableCommands.contains(Player.COMMAND_GET_TRACKS) &&
            !oldEx.areCurrentTracksExcluded
        ) {
            merged = merged.copyWithCurrentTracks(old.currentTracks)
            mergedEx = PlayerInfo.BundlingExclusions(mergedEx.isTimelineExcluded, false)
        }
        return Pair(merged, mergedEx)
    }

    /** MediaControllerImplBase.notifyPlayerInfoListenersWithReasons. */
    @JvmStatic fun notifyPlayerInfoListenersWithReasons(
        controller: Any,
        oldInfo: Any,
        newInfo: Any,
        timelineChangeReason: Int?,
        playWhenReadyChangeReason: Int?,
        discontinuityReason: Int?,
        mediaItemTransitionReason: Int?
    ) {
        MediaControllerImplBase::class.java.getDeclaredMethod(
            "notifyPlayerInfoListenersWithReasons", PlayerInfo::class.java, PlayerInfo::class.java,
            Integer::class.java, Integer::class.java, Integer::class.java, Integer::class.java
        ).also { it.isAccessible = true }.invoke(
            controller, oldInfo, newInfo, timelineChangeReason, playWhenReadyChangeReason,
            discontinuityReason, mediaItemTransitionReason
        )
    }

    @JvmStatic fun oldPositionInfo(info: Any): Player.PositionInfo = (info as PlayerInfo).oldPositionInfo

    @JvmStatic fun newPositionInfo(info: Any): Player.PositionInfo = (info as PlayerInfo).newPositionInfo

    @JvmStatic fun discontinuityReason(info: Any): Int = (info as PlayerInfo).discontinuityReason

    @JvmStatic fun currentMediaItem(info: Any): MediaItem? = (info as PlayerInfo).currentMediaItem

    @JvmStatic fun mediaItemTransitionReason(info: Any): Int = (info as PlayerInfo).mediaItemTransitionReason

    @JvmStatic fun timeline(info: Any): Timeline = (info as PlayerInfo).timeline

    @JvmStatic fun timelineChangeReason(info: Any): Int = (info as PlayerInfo).timelineChangeReason

    @JvmStatic fun playWhenReady(info: Any): Boolean = (info as PlayerInfo).playWhenReady

    @JvmStatic fun playWhenReadyChangeReason(info: Any): Int = (info as PlayerInfo).playWhenReadyChangeReason
}

/** The event queued when a controller's available player commands change (Player.EVENT_AVAILABLE_COMMANDS_CHANGED). */
@Suppress("UNUSED_PARAMETER") // kind: the merged callback's kind number (1), not needed here
fun availableCommandsChangedEvent(controller: Any, kind: Int): ListenerSet.Event<Player.Listener> =
    ListenerSet.Event { listener ->
        listener.onAvailableCommandsChanged(ControllerTaskAccess.intersectedPlayerCommands(controller))
    }

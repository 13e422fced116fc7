/*
 * Coroutine body that seeks the activity's player to the position carried by an OfflineNoteTime
 * value. create copies the activity into a new instance and stores the incoming value in L$0.
 * invoke runs that instance at once and returns Unit, and invokeSuspend reads L$0, asks the
 * activity for its player and calls seekTo with the note's position.
 */
package app.playerview;

import app.ui.events.PlayerController;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.jvm.functions.Function2;
import in.quaralix.prep.data.dto.playerview.OfflineNoteTime;
import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * Seeks the player to the position of an offline note.
 */
public final class OfflineNoteTimeSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeVideoPlayerActivity $receiver;
    /**
     * The OfflineNoteTime passed to create; left null when only the constructor has run.
     */
    public Object L$0;

    public OfflineNoteTimeSaver(final NativeVideoPlayerActivity $receiver, final Continuation $completion) {
        super(2, $completion);
        this.$receiver = $receiver;
    }

    @Override
    public final Continuation create(final Object value, final Continuation $completion) {
        final OfflineNoteTimeSaver offlineNoteTimeSaver = new OfflineNoteTimeSaver(this.$receiver, $completion);
        offlineNoteTimeSaver.L$0 = value;
        return (Continuation) offlineNoteTimeSaver;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final OfflineNoteTimeSaver offlineNoteTimeSaver = (OfflineNoteTimeSaver) this.create(p1, (Continuation) p2);
        final Unit unit = Unit.INSTANCE;
        offlineNoteTimeSaver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the player is touched.
        ResultKt.throwOnFailure(o);
        final OfflineNoteTime offlineNoteTime = (OfflineNoteTime) this.L$0;
        final ExoPlayer player = this.$receiver.getPlayer();
        final long position = offlineNoteTime.getPostion();
        // ExoPlayer's seekTo(long) moves within the current media item, with the position taken in
        // milliseconds.
        player.seekTo(position);
        return Unit.INSTANCE;
    }
}

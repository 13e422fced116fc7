/*
 * Coroutine body that hands a captured list to the activity's videoListAdapter through setItems.
 * create copies the activity and list into a fresh instance and ignores its value argument. invoke
 * runs it at once and returns Unit, and invokeSuspend does the hand-off without suspending.
 */
package app.playerview;

import app.videodownload.ui.DownloadController;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import java.util.List;

public final class PlayerDataDispatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The list given at construction; every instance made by create shares this same reference.
     */
    public final List $it;
    public final NativeVideoPlayerActivity $receiver;

    public PlayerDataDispatcher(final NativeVideoPlayerActivity receiver, final List $it, final Continuation completion) {
        super(2, completion);
        this.$receiver = receiver;
        this.$it = $it;
    }

    @Override
    public final Continuation create(final Object o, final Continuation completion) {
        return new PlayerDataDispatcher(this.$receiver, this.$it, completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument is cast to CoroutineScope, so any other object throws before the
        // adapter is reached.
        final PlayerDataDispatcher dispatcher = (PlayerDataDispatcher) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        dispatcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final DownloadController videoListAdapter = this.$receiver.videoListAdapter;
        // The field is read once; if it is still null the list is dropped and nothing retries
        // later.
        if (videoListAdapter != null) {
            videoListAdapter.setItems(this.$it);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that starts a download for the captured QualityOption with the flag true, but
 * only when the captured status is true. create makes a new instance holding the same url,
 * activity and status, ignoring its value argument. invoke runs that copy's invokeSuspend at once
 * and hands back Unit; nothing here suspends.
 */
package app.playerview;

import app.videodownload.ui.QualityOption;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class PlaybackStateOnApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $status;
    public final QualityOption $url;
    public final NativeVideoPlayerActivity $receiver;

    /**
     * Status and receiver are stored after super is called.
     */
    public PlaybackStateOnApplier(final QualityOption url, final NativeVideoPlayerActivity receiver, final Continuation continuation, final boolean status) {
        super(2, continuation);
        this.$status = status;
        this.$receiver = receiver;
        this.$url = url;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final NativeVideoPlayerActivity receiver = this.$receiver;
        // Each copy carries the same three captured values, so repeated runs all behave alike.
        return new PlaybackStateOnApplier(this.$url, receiver, continuation, this.$status);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A first argument that is not a CoroutineScope fails the cast here, so no download is
        // started.
        final PlaybackStateOnApplier applier = (PlaybackStateOnApplier) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        applier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        if ($status) {
            int i = NativeVideoPlayerActivity.initialFlag;
            // Passing true is what sets this apart from PlaybackStateOffApplier, which passes
            // false.
            $receiver.startDownload($url, true);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that reacts to a CloseChatLayer value: when its close flag is true it hides the
 * binding's panel, calls setVideoGuideline(false) and moves the pager back to page 0. create
 * builds a fresh instance for the same activity and stores the incoming value in L$0. invoke runs
 * that instance straight away, and invokeSuspend reads L$0 back, so create has to run before
 * invokeSuspend.
 */
package app.playerview;

import android.view.View;

import app.binding.PlayerBinding2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import in.quaralix.prep.data.dto.playerview.CloseChatLayer;
import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * Handles close chat layer events.
 */
public final class ChatLayerCloseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeVideoPlayerActivity $receiver;
    /**
     * The CloseChatLayer handed to create; the constructor alone leaves it null.
     */
    public Object L$0;

    public ChatLayerCloseHandler(final NativeVideoPlayerActivity $receiver, final Continuation $completion) {
        super(2, $completion);
        this.$receiver = $receiver;
    }

    @Override
    public final Continuation create(final Object value, final Continuation $completion) {
        final ChatLayerCloseHandler chatLayerCloseHandler = new ChatLayerCloseHandler(this.$receiver, $completion);
        chatLayerCloseHandler.L$0 = value;
        return (Continuation) chatLayerCloseHandler;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final ChatLayerCloseHandler chatLayerCloseHandler = (ChatLayerCloseHandler) this.create(p1, (Continuation) p2);
        final Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is dropped and Unit is returned directly.
        chatLayerCloseHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final NativeVideoPlayerActivity $receiver = this.$receiver;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before L$0 is read or any view is touched.
        ResultKt.throwOnFailure(o);
        final CloseChatLayer closeChatLayer = (CloseChatLayer) this.L$0;
        // Any exception from the flag read or the view calls is caught, so the body still
        // completes with Unit.
        try {
            if (closeChatLayer.getCloseLayer()) {
                int i = NativeVideoPlayerActivity.initialFlag;
                ((PlayerBinding2) $receiver.getBinding()).panel.setVisibility(View.GONE);
                $receiver.setVideoGuideline(false);
                ((PlayerBinding2) $receiver.getBinding()).pager.setCurrentItem(0);
            }
        } catch (Exception ex) {
        }
        return Unit.INSTANCE;
    }
}

/*
 * Suspend lambda applied to each TimeInfo value for MockFrameActivity. Once the activity's
 * walletTime flag is on, it writes the time into the wallet bar. It hides the bar at exactly
 * "00:00:00" and shows it for any other value; MockFrameWalletUpdate is what sets that flag.
 */
package app.mocktest;

import android.view.View;

import app.binding.ActivityMockFrameBinding;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import in.quaralix.prep.data.eventbus.TimeInfo;
import in.quaralix.prep.ui.component.mock.MockFrameActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class MockFrameTimeUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MockFrameActivity activity;
    public Object timeInfo;

    public MockFrameTimeUpdate(MockFrameActivity mockFrameActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mockFrameActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MockFrameTimeUpdate mockFrameTimeUpdate = new MockFrameTimeUpdate(activity, continuation);
        mockFrameTimeUpdate.timeInfo = value;
        return mockFrameTimeUpdate;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((MockFrameTimeUpdate) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Values that are not TimeInfo throw ClassCastException here.
        TimeInfo timeInfo = (TimeInfo) this.timeInfo;
        MockFrameActivity mockFrameActivity = activity;
        // Waits until a wallet event sets walletTime.
        if(mockFrameActivity.walletTime) {
            // For example, "00:12:30" shows the bar with that text, while "00:00:00" hides it,
            // though the text is still written. Because the comparison is an exact String.equals,
            // a value like "0:00:00" or one with spaces counts as non-zero and keeps the bar
            // visible.
            if(timeInfo.getTime().equals("00:00:00")) {
                ((ActivityMockFrameBinding) mockFrameActivity.getBinding()).walletBar.walletContainer.setVisibility(View.GONE);
            }else {
                ((ActivityMockFrameBinding) mockFrameActivity.getBinding()).walletBar.walletContainer.setVisibility(View.VISIBLE);
            }
            ((ActivityMockFrameBinding) mockFrameActivity.getBinding()).walletBar.timeText.setText(timeInfo.getTime());
        }
        return Unit.INSTANCE;
    }
}

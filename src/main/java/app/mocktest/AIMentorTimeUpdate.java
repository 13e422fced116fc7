/*
 * Suspend lambda applied to each TimeInfo value for the AI mentor mock activity. It writes the
 * time into the wallet bar and shows or hides the bar. It acts only after AIMentorWalletUpdate has
 * set the activity's timerShown flag; time values that arrive earlier are dropped. create and
 * invoke make one fresh instance per value and run it at once.
 */
package app.mocktest;

import android.view.View;

import app.binding.ActivityMockFrameBinding;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import in.quaralix.prep.data.eventbus.TimeInfo;
import in.quaralix.prep.ui.component.mock.AIMentorMockFrameActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class AIMentorTimeUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AIMentorMockFrameActivity activity;
    public Object timeInfo;

    public AIMentorTimeUpdate(AIMentorMockFrameActivity aIMentorMockFrameActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = aIMentorMockFrameActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AIMentorTimeUpdate aIMentorTimeUpdate = new AIMentorTimeUpdate(activity, continuation);
        aIMentorTimeUpdate.timeInfo = value;
        return aIMentorTimeUpdate;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((AIMentorTimeUpdate) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Throws ClassCastException if the stored value is not a TimeInfo.
        TimeInfo timeInfo = (TimeInfo) this.timeInfo;
        AIMentorMockFrameActivity aIMentorMockFrameActivity = activity;
        // timerShown is never cleared in this lambda, so once a wallet event has arrived every
        // later tick updates the bar. For example, "00:05:12" makes the bar visible and shows that
        // text, while "00:00:00" hides the bar but still writes the text.
        if(aIMentorMockFrameActivity.timerShown) {
            // Exactly "00:00:00" hides the bar; other values keep it visible.
            if(timeInfo.getTime().equals("00:00:00")) {
                ((ActivityMockFrameBinding) aIMentorMockFrameActivity.getBinding()).walletBar.walletContainer.setVisibility(View.GONE);
            }else {
                ((ActivityMockFrameBinding) aIMentorMockFrameActivity.getBinding()).walletBar.walletContainer.setVisibility(View.VISIBLE);
            }
            ((ActivityMockFrameBinding) aIMentorMockFrameActivity.getBinding()).walletBar.timeText.setText(timeInfo.getTime());
        }
        return Unit.INSTANCE;
    }
}

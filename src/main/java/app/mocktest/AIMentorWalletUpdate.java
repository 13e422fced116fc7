/*
 * Suspend lambda applied to each WalletVisibility value for the AI mentor mock activity. When the
 * wallet bar's container exists, it turns on timerShown, shows the bar, copies the amount and time
 * into their text views, and loads the wallet icon with Glide. Setting timerShown is what lets
 * AIMentorTimeUpdate start handling later time values.
 */
package app.mocktest;

import android.widget.ImageView;
import android.view.View;

import app.binding.ActivityMockFrameBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import in.quaralix.prep.data.eventbus.WalletVisibility;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.mock.AIMentorMockFrameActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class AIMentorWalletUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AIMentorMockFrameActivity activity;
    public Object walletVisibility;

    public AIMentorWalletUpdate(AIMentorMockFrameActivity aIMentorMockFrameActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = aIMentorMockFrameActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AIMentorWalletUpdate aIMentorWalletUpdate = new AIMentorWalletUpdate(activity, continuation);
        aIMentorWalletUpdate.walletVisibility = value;
        return aIMentorWalletUpdate;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((AIMentorWalletUpdate) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Throws ClassCastException when the value is not a WalletVisibility.
        WalletVisibility walletVisibility = (WalletVisibility) this.walletVisibility;
        int defaultOffset = AIMentorMockFrameActivity.DEFAULT_OFFSET;
        // Without a container nothing changes: timerShown keeps its old value, and time values
        // stay ignored if it was false.
        if(((ActivityMockFrameBinding) activity.getBinding()).walletBar.walletContainer != null) {
            activity.timerShown = true;
            ((ActivityMockFrameBinding) activity.getBinding()).walletBar.walletContainer.setVisibility(View.VISIBLE);
            ((ActivityMockFrameBinding) activity.getBinding()).walletBar.amountText.setText(walletVisibility.getAmout());
            ((ActivityMockFrameBinding) activity.getBinding()).walletBar.timeText.setText(walletVisibility.getTime());
            // Glide.with(activity) ties the image request to the activity's lifecycle.
            RequestManager requestManager = Glide.with(activity);
            // The singleton may be null; the ternary then passes a null model to Glide, which
            // leaves the placeholder drawable in the icon view.
            LargeDataHandler largeDataHandler = LargeDataHandler.Companion.getInstance();
            ((RequestBuilder) requestManager.load(largeDataHandler != null ? largeDataHandler.walletIcon : null).placeholder(2131231596)).into((ImageView) ((ActivityMockFrameBinding) activity.getBinding()).walletBar.walletIcon);
        }
        return Unit.INSTANCE;
    }
}

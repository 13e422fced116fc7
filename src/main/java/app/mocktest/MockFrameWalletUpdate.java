/*
 * Suspend lambda applied to each WalletVisibility value for MockFrameActivity. If the binding's
 * wallet container exists, it sets walletTime, makes the bar visible, fills in the amount and time
 * text, and loads the wallet icon through Glide with a placeholder. Until this runs,
 * MockFrameTimeUpdate ignores time values.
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
import in.quaralix.prep.ui.component.mock.MockFrameActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class MockFrameWalletUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MockFrameActivity activity;
    public Object walletVisibility;

    public MockFrameWalletUpdate(MockFrameActivity mockFrameActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mockFrameActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MockFrameWalletUpdate mockFrameWalletUpdate = new MockFrameWalletUpdate(activity, continuation);
        mockFrameWalletUpdate.walletVisibility = value;
        return mockFrameWalletUpdate;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((MockFrameWalletUpdate) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Throws ClassCastException for a value that is not a WalletVisibility.
        WalletVisibility walletVisibility = (WalletVisibility) this.walletVisibility;
        int defaultMode = MockFrameActivity.DEFAULT_MODE;
        // If the container is null the event changes nothing, including walletTime.
        if(((ActivityMockFrameBinding) activity.getBinding()).walletBar.walletContainer != null) {
            // walletTime is only ever set to true, and nothing in this lambda resets it, so later
            // time values keep updating the bar.
            activity.walletTime = true;
            ((ActivityMockFrameBinding) activity.getBinding()).walletBar.walletContainer.setVisibility(View.VISIBLE);
            ((ActivityMockFrameBinding) activity.getBinding()).walletBar.amountText.setText(walletVisibility.getAmout());
            ((ActivityMockFrameBinding) activity.getBinding()).walletBar.timeText.setText(walletVisibility.getTime());
            // The request is bound to the activity's lifecycle, so Glide drops it when the
            // activity is destroyed.
            RequestManager requestManager = Glide.with(activity);
            // A null singleton yields a null model, which leaves the placeholder drawable showing.
            LargeDataHandler largeDataHandler = LargeDataHandler.Companion.getInstance();
            ((RequestBuilder) requestManager.load(largeDataHandler != null ? largeDataHandler.walletIcon : null).placeholder(2131231596)).into((ImageView) ((ActivityMockFrameBinding) activity.getBinding()).walletBar.walletIcon);
        }
        return Unit.INSTANCE;
    }
}

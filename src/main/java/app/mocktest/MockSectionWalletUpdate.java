/*
 * Suspend lambda applied to each WalletVisibility value for the mock test section list. When the
 * wallet container exists, it sets the activity's timerShown flag, shows the bar, fills in its
 * amount and time text, and loads the wallet icon with Glide. The visibility it sets is what
 * MockSectionLaunch checks before passing the wallet time and amount on to MockFrameActivity.
 */
package app.mocktest;

import android.widget.ImageView;
import android.view.View;

import app.binding.ActivityMockTestSectionListBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import in.quaralix.prep.data.eventbus.WalletVisibility;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.mock.MockTestSectionListActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class MockSectionWalletUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MockTestSectionListActivity activity;
    public Object walletVisibility;

    public MockSectionWalletUpdate(MockTestSectionListActivity mockTestSectionListActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mockTestSectionListActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MockSectionWalletUpdate mockSectionWalletUpdate = new MockSectionWalletUpdate(activity, continuation);
        mockSectionWalletUpdate.walletVisibility = value;
        return mockSectionWalletUpdate;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((MockSectionWalletUpdate) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Throws ClassCastException if the value is not a WalletVisibility.
        WalletVisibility walletVisibility = (WalletVisibility) this.walletVisibility;
        int initialState = MockTestSectionListActivity.INITIAL_STATE;
        // With no container the event is ignored, and MockSectionLaunch then forwards no wallet
        // extras either.
        if(((ActivityMockTestSectionListBinding) activity.getBinding()).walletBar.walletContainer != null) {
            // timerShown is set to true here, and this lambda never clears it.
            activity.timerShown = true;
            ((ActivityMockTestSectionListBinding) activity.getBinding()).walletBar.walletContainer.setVisibility(View.VISIBLE);
            ((ActivityMockTestSectionListBinding) activity.getBinding()).walletBar.amountText.setText(walletVisibility.getAmout());
            ((ActivityMockTestSectionListBinding) activity.getBinding()).walletBar.timeText.setText(walletVisibility.getTime());
            // Image loading follows the activity's lifecycle through Glide.with(activity).
            RequestManager requestManager = Glide.with(activity);
            // If getInstance returns null, a null model is loaded and the placeholder drawable
            // stays in the icon.
            LargeDataHandler largeDataHandler = LargeDataHandler.Companion.getInstance();
            ((RequestBuilder) requestManager.load(largeDataHandler != null ? largeDataHandler.walletIcon : null).placeholder(2131231596)).into((ImageView) ((ActivityMockTestSectionListBinding) activity.getBinding()).walletBar.walletIcon);
        }
        return Unit.INSTANCE;
    }
}

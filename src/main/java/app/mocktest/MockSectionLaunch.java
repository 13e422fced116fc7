/*
 * Suspend lambda that opens MockFrameActivity from the mock test section list for each MockIndex
 * value. It does nothing when the activity's sections list is empty. Otherwise it builds an intent
 * carrying the mock's url and name and a fixed frame tag. When the wallet bar is visible, the
 * intent also carries the bar's current time and amount text. It then starts the activity.
 */
package app.mocktest;

import android.content.Intent;
import android.view.View;

import app.binding.ActivityMockTestSectionListBinding;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import in.quaralix.prep.data.dto.mocklanding.MockIndex;
import in.quaralix.prep.ui.component.mock.MockFrameActivity;
import in.quaralix.prep.ui.component.mock.MockTestSectionListActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class MockSectionLaunch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MockTestSectionListActivity activity;
    public Object mockIndex;

    public MockSectionLaunch(MockTestSectionListActivity mockTestSectionListActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mockTestSectionListActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MockSectionLaunch mockSectionLaunch = new MockSectionLaunch(activity, continuation);
        mockSectionLaunch.mockIndex = value;
        return mockSectionLaunch;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((MockSectionLaunch) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Throws ClassCastException if the value is not a MockIndex.
        MockIndex mockIndex = (MockIndex) this.mockIndex;
        MockTestSectionListActivity mockTestSectionListActivity = activity;
        // With zero sections the value is dropped and no screen opens.
        if(mockTestSectionListActivity.sections.size() > 0) {
            Intent intent = new Intent(mockTestSectionListActivity.getApplicationContext(), MockFrameActivity.class);
            // A null container skips only the wallet extras; the launch still happens.
            if(((ActivityMockTestSectionListBinding) mockTestSectionListActivity.getBinding()).walletBar.walletContainer != null){
                // Wallet time and amount are forwarded only when the bar is visible.
                if(((ActivityMockTestSectionListBinding) mockTestSectionListActivity.getBinding()).walletBar.walletContainer.getVisibility() == View.VISIBLE) {
                    // The text is copied as shown at this moment. For example, a bar showing
                    // "00:10:00" and "50" passes those exact strings.
                    intent.putExtra("bundle.wallet.time", ((ActivityMockTestSectionListBinding) mockTestSectionListActivity.getBinding()).walletBar.timeText.getText().toString());
                    intent.putExtra("bundle.wallet.amount", ((ActivityMockTestSectionListBinding) mockTestSectionListActivity.getBinding()).walletBar.amountText.getText().toString());
                }
            }
            intent.putExtra("mock_test_url", mockIndex.url);
            intent.putExtra("bundle.mock.type", mockIndex.name);
            // mockIndex.name is sent under both the type key and the language key.
            intent.putExtra("com.title.bundle.language", mockIndex.name);
            intent.putExtra("com.title.bundle.frame", "mock_test");
            // setFlags replaces any earlier flags on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mockTestSectionListActivity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}

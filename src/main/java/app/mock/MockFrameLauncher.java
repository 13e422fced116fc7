/*
 * Suspend block that takes a MockIndex and starts MockFrameActivity for its URL when the host
 * fragment has sectional items. invoke builds a fresh copy through create, which stores the
 * argument in mockIndex. It then runs invokeSuspend, which finishes without suspending and returns
 * Unit.
 */
package app.mock;

import android.content.Context;
import android.content.Intent;

import in.quaralix.prep.data.dto.mocklanding.MockIndex;
import in.quaralix.prep.ui.component.mock.MockFrameActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Opens the mock test frame for the delivered {@link MockIndex}.
 */
public final class MockFrameLauncher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MockSectionalFragment host;

    public Object mockIndex;

    public MockFrameLauncher(MockSectionalFragment host, Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final Continuation create(Object await, Continuation completion) {
        MockFrameLauncher launcher = new MockFrameLauncher(this.host, completion);
        launcher.mockIndex = await;
        return launcher;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MockFrameLauncher) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it resumed with is a failure, before the index is read.
        ResultKt.throwOnFailure(result);
        MockIndex mockIndex = (MockIndex) this.mockIndex;
        // With an empty sectional list nothing is launched, and the block still returns Unit.
        if (host.getSectionalItems().size() > 0) {
            // The intent is addressed through the host activity's application context;
            // requireActivity throws if the fragment is not attached.
            Context context = host.requireActivity().getApplicationContext();
            Intent intent = new Intent(context, MockFrameActivity.class);
            intent.putExtra("mock_test_url", mockIndex.url);
            intent.putExtra("bundle.mock.type", mockIndex.name);
            intent.putExtra("com.title.bundle.language", mockIndex.name);
            intent.putExtra("com.title.bundle.frame", "mock_test");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}

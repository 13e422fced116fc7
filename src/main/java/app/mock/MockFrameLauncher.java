package app.mock;

import android.content.Context;
import android.content.Intent;

import in.quaralix.prep.data.dto.mocklanding.MockIndex;
import in.quaralix.prep.ui.component.mock.MockFrameActivity;

/**
 * Opens the mock test frame for the delivered {@link MockIndex}.
 */
public final class MockFrameLauncher extends zd.h_2 implements Gd.c_2 {

    public final MockSectionalFragment host;

    public Object mockIndex;

    public MockFrameLauncher(MockSectionalFragment host, xd.e_2 completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final xd.e_2 create(Object await, xd.e_2 completion) {
        MockFrameLauncher launcher = new MockFrameLauncher(this.host, completion);
        // Each delivered value gets a fresh instance, so one launch never sees another's index.
        launcher.mockIndex = await;
        return launcher;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MockFrameLauncher) create(p1, (xd.e_2) p2)).invokeSuspend(td.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        yd.a_2 coroutine_suspended = yd.a_2.COROUTINE_SUSPENDED;
        I3.j_2.i0(result);
        MockIndex mockIndex = (MockIndex) this.mockIndex;
        // Nothing is launched while the host has no sectional items; the value is then dropped.
        if (host.sectionalItems.size() > 0) {
            Context context = host.L0().getApplicationContext();
            Intent intent = new Intent(context, MockFrameActivity.class);
            // The index supplies the url and its name fills both the type and language extras.
            intent.putExtra("mock_test_url", mockIndex.url);
            intent.putExtra("bundle.mock.type", mockIndex.name);
            intent.putExtra("com.title.bundle.language", mockIndex.name);
            intent.putExtra("com.title.bundle.frame", "mock_test");
            // A new-task flag is needed because the intent starts from the application context,
            // not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.X0(intent);
        }
        return td.o_2.a;
    }
}

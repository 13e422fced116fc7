/*
 * Coroutine lambda run on an UpdateHomeTests event that clears cached test data and reloads the
 * home screen. It turns off reload-on-resume, marks the popup as shown, clears test data in the
 * LargeDataHandler singleton when one exists, and then calls fetchHomeData(false). The event's
 * contents are not read.
 */
package app.home;

import in.quaralix.prep.data.eventbus.UpdateHomeTests;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.home.HomeActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class TestDataClearer extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;

    public final HomeActivity activity;

    public TestDataClearer(HomeActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TestDataClearer testDataClearer = new TestDataClearer(activity, continuation);
        testDataClearer.event = obj;
        return testDataClearer;
    }

    @Override
    public final Object invoke(Object updateHomeTests, Object continuation) {
        return ((TestDataClearer) create(updateHomeTests, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UpdateHomeTests updateHomeTests = (UpdateHomeTests) this.event;
        HomeActivity homeActivity = this.activity;
        // The flags are set before the reload so that fetchHomeData sees them.
        homeActivity.setReloadOnResume(false);
        homeActivity.setPopupShown(true);
        LargeDataHandler companion = LargeDataHandler.Companion.getInstance();
        // getInstance can return null. In that case clearing is skipped, but the reload below
        // still runs.
        if (companion != null) {
            companion.clearTestData();
        }
        // false is the non-swipe reload mode, the same call HomeRefreshHandler makes for any
        // entity other than "swipe".
        homeActivity.fetchHomeData(false);
        return Unit.INSTANCE;
    }
}

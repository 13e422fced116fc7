/*
 * Coroutine body run once per PaymentRefresh event. create copies the event into a fresh instance
 * bound to the same activity, and invoke runs that copy at once. invokeSuspend marks the
 * activity's premium state as pending and, when the device is online, hides section2 and reloads
 * the summary from the URL stored on the activity. It never suspends.
 */
package brinerex;

import android.view.View;

import app.binding.ListScreenBinding;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import in.quaralix.prep.data.eventbus.PaymentRefresh;
import in.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import app.util.CommonUtils;

public final class PaymentRefreshCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create on the new instance before invokeSuspend runs.
     */
    public Object eventValue;
    public final SkvSummaryActivity activity;

    public PaymentRefreshCollector(SkvSummaryActivity skvSummaryActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = skvSummaryActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentRefreshCollector paymentRefreshCollector = new PaymentRefreshCollector(this.activity, continuation);
        paymentRefreshCollector.eventValue = obj;
        return paymentRefreshCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PaymentRefreshCollector) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PaymentRefresh paymentRefresh = (PaymentRefresh) this.eventValue;
        // Set before any network check, so it is true even when offline or when the reload throws.
        this.activity.premiumPending = true;
        try {
            if (CommonUtils.isNetworkConnected(this.activity.getApplicationContext())) {
                ((ListScreenBinding) this.activity.getBinding()).section2.setVisibility(View.GONE);
                // Repeats the connectivity test with the activity as context and also requires
                // summaryUrl to be neither null nor empty; with no URL, section2 is still hidden
                // but nothing reloads.
                if (CommonUtils.isNetworkConnected(this.activity) && !android.text.TextUtils.isEmpty(this.activity.summaryUrl)) {
                    this.activity.loadSummary(this.activity.summaryUrl, null);
                }
            }
        } catch (Exception e) {
            // Any exception from the binding or the reload is printed and swallowed, so the
            // collector still returns Unit.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}

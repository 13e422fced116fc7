package app.quavenor.steps;

import in.quaralix.prep.data.eventbus.PaymentRefresh;
import in.quaralix.prep.ui.component.quavenor.QuaveNorActivity;

public final class PaymentRefreshCollector extends zd.h_2 implements Gd.c_2 {
    public final QuaveNorActivity activity;
    public Object result;

    public PaymentRefreshCollector(QuaveNorActivity activity, xd.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final xd.e_2 create(Object obj, xd.e_2 continuation) {
        PaymentRefreshCollector collector = new PaymentRefreshCollector(this.activity, continuation);
        collector.result = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Builds a fresh collector for this item and runs it at once, so each emitted value gets
        // its own result field.
        return ((PaymentRefreshCollector) create(obj, (xd.e_2) completion)).invokeSuspend(td.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Runs on the value passed to invokeSuspend before any other work here.
        I3.j_2.i0(obj);
        PaymentRefresh paymentRefresh = (PaymentRefresh) this.result;
        // Both locals are read and never used; only loadIglUrl has an effect.
        int defaultTabIndex = QuaveNorActivity.DEFAULT_TAB_INDEX;
        this.activity.loadIglUrl();
        return td.o_2.a;
    }
}

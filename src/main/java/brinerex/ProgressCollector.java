/*
 * Coroutine body run once per upload-progress value. create binds the value to a new instance for
 * the same activity, and invoke runs it immediately. When progress is exactly 100, invokeSuspend
 * reads a completion text from the activity's launch intent extras and shows it on the tab
 * selector's view. It does not suspend.
 */
package brinerex;

import app.binding.ListScreenBinding;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import android.os.BaseBundle;
import android.widget.TextView;

import in.quaralix.prep.data.eventbus.ProgressFileUploadValue;
import in.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class ProgressCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SkvSummaryActivity activity;
    public Object progressValue;

    public ProgressCollector(SkvSummaryActivity skvSummaryActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = skvSummaryActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProgressCollector progressCollector = new ProgressCollector(this.activity, continuation);
        progressCollector.progressValue = obj;
        return progressCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ProgressCollector) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProgressFileUploadValue progressFileUploadValue = (ProgressFileUploadValue) this.progressValue;
        try {
            // Only the exact value 100 triggers the update; 99 or 101 leave the text unchanged.
            if (progressFileUploadValue.getProgress() == 100) {
                BaseBundle extras = this.activity.getIntent().getExtras();
                // With no extras, or no string under the key, the view keeps its current text.
                if (extras != null) {
                    String string = extras.getString("skv_summary_loading_complete_text");
                    if (string != null) {
                        ((TextView) ((ListScreenBinding) this.activity.getBinding()).tabSelector.view).setText(string);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Exceptions from the lookup, the casts or setText are dropped silently, so Unit is
        // returned whether or not the text changed.
        return Unit.INSTANCE;
    }
}

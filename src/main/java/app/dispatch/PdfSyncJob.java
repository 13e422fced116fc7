/*
 * Coroutine body that reacts to a RefreshAnnotations event by reloading highlights or comments in
 * the fragment's PDFViewModel. create stores the incoming value as event on a fresh job, and
 * invoke runs that job at once without suspending. The "type" string read from M0() picks the
 * branch. "Highlights" listens for "pdf.highlights.update"; any other type listens for
 * "pdf.comments.update". On a match with a non-null "pdfCategory", a load task is launched in the
 * view model's scope.
 */
package app.dispatch;

import in.quaralix.prep.ui.component.pdf.PDFViewModel;
import functionapi.SuspendFunction2;
import continuationapi.Continuation;
import coroutinecore.CoroutineLauncher;
import app.events.RefreshAnnotations;
import coroutineutil.ResultKt;
import coroutines.SuspendLambda;
import suspendapi.CoroutineSingletons;
import regexutil.StringUtils;
import app.config.Constants;
import unittypes.Unit;

public final class PdfSyncJob extends SuspendLambda implements SuspendFunction2 {
    /**
     * Set only by create. It must hold a RefreshAnnotations, or the cast in invokeSuspend throws.
     */
    public Object event;

    public final HighlightsFragment owner;

    public PdfSyncJob(HighlightsFragment owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PdfSyncJob job = new PdfSyncJob(this.owner, completion);
        job.event = value;
        return job;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        PdfSyncJob job = (PdfSyncJob) this.create(value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        String category;
        ResultKt.throwOnFailure(result);
        RefreshAnnotations refresh = (RefreshAnnotations) this.event;
        HighlightsFragment fragment = this.owner;
        // Example: type "Highlights" with annotationType "pdf.comments.update" matches neither
        // branch's check and does nothing.
        if (StringUtils.equals(fragment.M0().getString("type"), "Highlights", false)) {
            String annotationType = refresh.annotationType;
            String[] constants = Constants.VALUES;
            // A null annotationType would throw NullPointerException here, because equals is
            // called on it.
            if (annotationType.equals("pdf.highlights.update")) {
                category = fragment.M0().getString("pdfCategory");
                // Without a category there is nothing to reload, so the event is ignored.
                if (category != null) {
                    PDFViewModel model = (PDFViewModel) fragment.e1();
                    // The task runs in the view model's scope, so it can outlive this short job
                    // and is cancelled with the view model.
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), null, 0, new LoadHighlightsTask(model, category, null), 3);
                }
            }
        } else {
            String annotationType = refresh.annotationType;
            String[] constants = Constants.VALUES;
            if (annotationType.equals("pdf.comments.update")) {
                category = fragment.M0().getString("pdfCategory");
                if (category != null) {
                    PDFViewModel model = (PDFViewModel) fragment.e1();
                    // Mirrors the highlights branch but loads comments for the same category.
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), null, 0, new LoadCommentsTask(model, category, null), 3);
                }
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Flow collector that forwards each emitted Resource to one PDFViewModel field, chosen by the
 * selector fixed at construction. Posting lets collection run off the main thread, with observers
 * notified later. Selectors 2 and 3 both post to m. Any selector outside 0 to 8 posts to n.
 */
package app.dispatch;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.pdf.PDFViewModel;
import kotlin.Unit;

public final class ResourceUpdateCallback implements FlowCollector {
    /**
     * Fixed routing key. Example: 5 posts to i, while 9 or -1 posts to n.
     */
    public final int selector;
    public final PDFViewModel viewModel;

    public ResourceUpdateCallback(PDFViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        PDFViewModel model = this.viewModel;
        switch (this.selector) {
            case 0:
                // The cast throws ClassCastException if the flow emits anything other than a
                // Resource.
                model.l.postValue((Resource) value);
                // Returns Unit at once; emit never suspends.
                return Unit.INSTANCE;
            case 1:
                model.k.postValue((Resource) value);
                return Unit.INSTANCE;
            case 2:
                model.m.postValue((Resource) value);
                return Unit.INSTANCE;
            case 3:
                model.m.postValue((Resource) value);
                return Unit.INSTANCE;
            case 4:
                model.q.postValue((Resource) value);
                return Unit.INSTANCE;
            case 5:
                model.i.postValue((Resource) value);
                return Unit.INSTANCE;
            case 6:
                model.o.postValue((Resource) value);
                return Unit.INSTANCE;
            case 7:
                model.j.postValue((Resource) value);
                return Unit.INSTANCE;
            case 8:
                model.p.postValue((Resource) value);
                return Unit.INSTANCE;
            default:
                model.n.postValue((Resource) value);
                return Unit.INSTANCE;
        }
    }
}

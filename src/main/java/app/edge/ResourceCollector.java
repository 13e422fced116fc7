/*
 * Flow collector that forwards each emitted value, cast to Resource, into one of EdgeViewModel's
 * state holders through setValue. The target holder is picked by the index given at construction
 * and never changes, so one collector instance always feeds the same holder.
 */
package app.edge;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.edge.EdgeViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResourceCollector implements FlowCollector<Object> {

    public final int index;
    public final EdgeViewModel model;

    /**
     * Arguments come as model then index, the reverse of the field order; for example,
     * ResourceCollector(model, 5) sends every emission to liveClassData.
     */
    public ResourceCollector(EdgeViewModel model, int index) {
        this.index = index;
        this.model = model;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // Each index is the holder its request posted Loading to (0 add message, 1 delete, 2-4
        // community pages, 5 course list, 6 course details, 7 tests, 8 notes, 9 landing page,
        // 10 today's classes, 11 class log); any other index (12, the upload) goes to pollState.
        switch (index) {
            case 0 -> {
                // A value that is not a Resource throws ClassCastException before any holder is
                // updated.
                model.x.setValue(((Resource) value));
            }
            case 1 -> {
                model.w.setValue(((Resource) value));
            }
            case 2 -> {
                model.pdfState.setValue(((Resource) value));
            }
            case 3 -> {
                model.attachmentState.setValue(((Resource) value));
            }
            case 4 -> {
                model.downloadState.setValue(((Resource) value));
            }
            case 5 -> {
                model.liveClassData.setValue(((Resource) value));
            }
            case 6 -> {
                model.loadingState.setValue(((Resource) value));
            }
            case 7 -> {
                model.chatMessages.setValue(((Resource) value));
            }
            case 8 -> {
                model.sessionState.setValue(((Resource) value));
            }
            case 9 -> {
                model.tabsState.setValue(((Resource) value));
            }
            case 10 -> {
                model.courseState.setValue(((Resource) value));
            }
            case 11 -> {
                model.subscriptionState.setValue(((Resource) value));
            }
            // Any index outside 0 to 11, including negatives, lands here.
            default -> {
                model.pollState.setValue(((Resource) value));
            }
        }
        // Returns Unit at once; emit never suspends, since setValue is called directly.
        return Unit.INSTANCE;
    }
}

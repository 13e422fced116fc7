package app.edge;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.edge.EdgeViewModel;

/**
 * Routes each collected value into one of the model's state holders, chosen by the index given at
 * construction.
 */
public final class ResourceCollector implements cf.c_2 {

    public final int index;
    public final EdgeViewModel model;

    public ResourceCollector(EdgeViewModel model, int index) {
        this.index = index;
        this.model = model;
    }

    @Override
    public final Object a(Object value, xd.e_2 continuation) {
        // Indexes 0 through 11 map to specific holders; any other index, negative included, goes
        // to liveClassData.
        switch (index) {
            case 0 -> {
                // Every branch casts value to Resource, so any other type throws
                // ClassCastException.
                model.loadingState.k(((Resource) value));
            }
            case 1 -> {
                model.subscriptionState.k(((Resource) value));
            }
            case 2 -> {
                model.tabsState.k(((Resource) value));
            }
            case 3 -> {
                model.sessionState.k(((Resource) value));
            }
            case 4 -> {
                model.chatMessages.k(((Resource) value));
            }
            case 5 -> {
                model.likeState.k(((Resource) value));
            }
            case 6 -> {
                model.replyState.k(((Resource) value));
            }
            case 7 -> {
                model.pollState.k(((Resource) value));
            }
            case 8 -> {
                model.pdfState.k(((Resource) value));
            }
            case 9 -> {
                model.attachmentState.k(((Resource) value));
            }
            case 10 -> {
                model.downloadState.k(((Resource) value));
            }
            case 11 -> {
                model.courseState.k(((Resource) value));
            }
            default -> {
                model.liveClassData.k(((Resource) value));
            }
        }
        return td.o_2.a;
    }
}

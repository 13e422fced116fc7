/*
 * Collects Resource values from a flow and hands each one to one of two LiveData holders on
 * TorteRaViewModel. The mode passed to the constructor makes that choice once for the whole
 * collector. emit returns Unit.INSTANCE in both branches.
 */
package app.tortera;

import continuationapi.Continuation;
import dispatch.FlowCollector;
import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.tortera.TorteRaViewModel;
import unittypes.Unit;

public final class TorteRaCollector implements FlowCollector {

    public TorteRaCollector(TorteRaViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    // 0 posts to the response data, any other value to the message data.
    public final int mode;

    public final TorteRaViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int mode = this.mode;
        if (mode != 0) {
            // A value that is not a Resource throws ClassCastException here, before anything is
            // passed on.
            Resource it = (Resource) value;
            this.viewModel.messageLiveData.k(it);
            return Unit.INSTANCE;
        }
        Resource it = (Resource) value;
        this.viewModel.responseLiveData.k(it);
        return Unit.INSTANCE;
    }
}

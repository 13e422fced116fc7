/*
 * FlowCollector that writes each emitted Resource into one LiveData of MockViewModel, chosen by
 * the kind fixed at construction. emit never suspends: it calls setValue and returns Unit.
 */
package app.mocktest;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.mock.MockViewModel;
import kotlin.Unit;

public final class MockViewModelObserver implements FlowCollector {
    /**
     * 0 selects errorLiveData, 1 and 2 both select mockResponse, 3 resultLiveData, 4
     * progressLiveData, and any other value messageLiveData.
     */
    public final int kind;
    public final MockViewModel viewModel;

    public MockViewModelObserver(MockViewModel mockViewModel, int kind) {
        this.kind = kind;
        this.viewModel = mockViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                // LiveData.setValue must run on the main thread, so the flow has to be collected
                // there. A value that is not a Resource throws ClassCastException.
                viewModel.errorLiveData.setValue((Resource) value);
                return Unit.INSTANCE;
            case 1:
                viewModel.mockResponse.setValue((Resource) value);
                return Unit.INSTANCE;
            case 2:
                viewModel.mockResponse.setValue((Resource) value);
                return Unit.INSTANCE;
            case 3:
                viewModel.resultLiveData.setValue((Resource) value);
                return Unit.INSTANCE;
            case 4:
                viewModel.progressLiveData.setValue((Resource) value);
                return Unit.INSTANCE;
            default:
                viewModel.messageLiveData.setValue((Resource) value);
                return Unit.INSTANCE;
        }
    }
}

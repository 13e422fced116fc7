/*
 * Collects flow values into one of two fields on a WordCloudViewModel, picked by the index given
 * at construction: 0 writes wordCloudResult, any other value writes loadingState.
 */
package app.ui.injection;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.wordcloud.WordCloudViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class WordCloudObserver implements FlowCollector {
    public final int index;
    public final WordCloudViewModel viewModel;

    public WordCloudObserver(WordCloudViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each value is cast to Resource, so a flow emitting anything else throws
        // ClassCastException; emit never suspends and returns Unit.INSTANCE.
        switch (this.index) {
            case 0:
                this.viewModel.wordCloudResult.setValue((Resource) obj);
                return Unit.INSTANCE;
            default:
                this.viewModel.loadingState.setValue((Resource) obj);
                return Unit.INSTANCE;
        }
    }
}

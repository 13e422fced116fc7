/*
 * Writes each value from a collected flow into one ZoneViewModel state holder. The index is fixed
 * at construction, so an instance always writes to the same holder, and feeding several holders
 * takes one instance per index.
 */
package app.ui2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.zone.ZoneViewModel;
import kotlin.Unit;

// Collector that forwards each emitted Resource to one of the view model's state holders,
// chosen by index.
public final class ZoneResourceSink implements FlowCollector<Object> {
	public final int index;
	public final ZoneViewModel viewModel;

	public ZoneResourceSink(ZoneViewModel viewModel, int index) {
		this.index = index;
		this.viewModel = viewModel;
	}

	@Override
	public final Object emit(Object value, Continuation<? super Unit> continuation) {
		// Indexes 0 to 7 each pick a named holder; 8 and any other value, including negatives, go
		// to shareState. For example, index 3 writes questionsState.
		switch (this.index) {
			case 0:
				// The value must be a Resource; anything else throws ClassCastException before any
				// holder is set.
				viewModel.refreshState.setValue((Resource) value);
				break;
			case 1:
				viewModel.summaryState.setValue((Resource) value);
				break;
			case 2:
				viewModel.progressState.setValue((Resource) value);
				break;
			case 3:
				viewModel.questionsState.setValue((Resource) value);
				break;
			case 4:
				viewModel.filterState.setValue((Resource) value);
				break;
			case 5:
				viewModel.loadingState.setValue((Resource) value);
				break;
			case 6:
				viewModel.messageState.setValue((Resource) value);
				break;
			case 7:
				viewModel.bookmarkState.setValue((Resource) value);
				break;
			default:
				viewModel.shareState.setValue((Resource) value);
				break;
		}
		// Returning Unit.INSTANCE, not a suspension marker, means emit completes without
		// suspending.
		return Unit.INSTANCE;
	}
}

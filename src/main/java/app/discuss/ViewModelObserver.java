package app.discuss;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.discuss.DiscussViewModel;

import continuationapi.Resumable;
import dispatch.ResultCollector;
import unittypes.UnitValue;

/**
 * Routes each emitted Resource into one of twenty view-model result holders, chosen by mode when
 * the observer is built.
 */
public final class ViewModelObserver implements ResultCollector {
    public final int mode;
    public final DiscussViewModel viewModel;

    public ViewModelObserver(DiscussViewModel DiscussViewModel, int i) {
        this.mode = i;
        this.viewModel = DiscussViewModel;
    }

    @Override
    public final Object collect(Object obj, Resumable continuation) {
        switch (this.mode) {
            case 0:
                // The cast fails with ClassCastException if the flow emits something other than a
                // Resource.
                this.viewModel.firstResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 1:
                this.viewModel.secondResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 2:
                this.viewModel.thirdResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 3:
                this.viewModel.fourthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 4:
                this.viewModel.fifthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 5:
                this.viewModel.sixthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 6:
                this.viewModel.seventhResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 7:
                this.viewModel.eighthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 8:
                this.viewModel.ninthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 9:
                this.viewModel.tenthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 10:
                this.viewModel.eleventhResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 11:
                this.viewModel.twelfthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 12:
                this.viewModel.thirteenthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 13:
                this.viewModel.fourteenthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 14:
                this.viewModel.fifteenthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 15:
                this.viewModel.sixteenthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 16:
                this.viewModel.seventeenthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 17:
                this.viewModel.eighteenthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            case 18:
                this.viewModel.nineteenthResult.update((Resource) obj);
                return UnitValue.INSTANCE;
            // Any mode of 19 or above, and any negative mode, falls through to the twentieth
            // holder, so an out-of-range mode fails silently rather than throwing.
            default:
                this.viewModel.twentiethResult.update((Resource) obj);
                return UnitValue.INSTANCE;
        }
    }
}

/*
 * FlowCollector that forwards each emitted value to one holder of the view model, chosen by the
 * kind fixed at construction. emit posts the value and returns Unit without suspending. Kinds 3, 4
 * and 5 cast the value to Resource before posting; every other kind posts the raw object.
 */
package app.playerview;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.playerview.PlayerViewModel;
import kotlin.Unit;

public final class ResourceRouter implements FlowCollector {
    /**
     * Fixed for the life of the instance; e.g. new ResourceRouter(vm, 5) sends every value to
     * videoListState.
     */
    public final int kind;
    public final PlayerViewModel viewModel;

    public ResourceRouter(final PlayerViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        // Each case returns right after its post, so exactly one holder receives any given value.
        switch (kind) {
            case 0:
                // Kind 0 posts the object with no cast, unlike kinds 3 to 5.
                viewModel.addNoteState.postValue(o);
                return Unit.INSTANCE;

            case 1:
                viewModel.addNewMessagesLiveData.postValue(o);
                return Unit.INSTANCE;

            case 2:
                viewModel.addDoubtState.postValue(o);
                return Unit.INSTANCE;

            case 3:
                // A value that is not a Resource throws ClassCastException here and nothing is
                // posted.
                viewModel.responseLiveData.postValue((Resource) o);
                return Unit.INSTANCE;

            case 4:
                viewModel.pingState.postValue((Resource) o);
                return Unit.INSTANCE;

            case 5:
                viewModel.videoListState.postValue((Resource) o);
                return Unit.INSTANCE;

            case 6:
                viewModel.youtubeListState.postValue(o);
                return Unit.INSTANCE;

            case 7:
                viewModel.newMessagesLiveData.postValue(o);
                return Unit.INSTANCE;

            case 8:
                viewModel.deleteNoteState.postValue(o);
                return Unit.INSTANCE;

            case 9:
                viewModel.playerErrorState.postValue(o);
                return Unit.INSTANCE;

            case 10:
                viewModel.ivsTokenState.postValue(o);
                return Unit.INSTANCE;

            case 11:
                viewModel.nativePlayerDataState.postValue(o);
                return Unit.INSTANCE;

            case 12:
                viewModel.youtubeVideoDataState.postValue(o);
                return Unit.INSTANCE;

            case 13:
                viewModel.postDoubtState.postValue(o);
                return Unit.INSTANCE;

            case 14:
                viewModel.feedbackState.postValue(o);
                return Unit.INSTANCE;

            case 15:
                viewModel.mcqLiveData.postValue(o);
                return Unit.INSTANCE;

            // Any kind outside 0 to 15, including negatives, falls through to updateNoteState.
            default:
                viewModel.updateNoteState.postValue(o);
                return Unit.INSTANCE;
        }
    }
}

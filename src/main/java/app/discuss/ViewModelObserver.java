package app.discuss;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.discuss.DiscussViewModel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Routes each emitted Resource into one of the view model's LiveData streams, chosen by mode when
 * the observer is built: the stream each forum job tracks before its request (11 notifications
 * status, 12 own posts, 13 single post, 14 profile, 15 mute, 16 unlike, 17 rating, 18 post image,
 * 19 result image).
 */
public final class ViewModelObserver implements FlowCollector<Object> {
    public final int mode;
    public final DiscussViewModel viewModel;

    public ViewModelObserver(DiscussViewModel DiscussViewModel, int i) {
        this.mode = i;
        this.viewModel = DiscussViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        // The cast fails with ClassCastException if the flow emits something other than a
        // Resource.
        target().setValue((Resource) obj);
        return Unit.INSTANCE;
    }

    private MutableLiveData<Object> target() {
        switch (this.mode) {
            case 11:
                return viewModel.getStatusLiveData();
            case 12:
                return viewModel.getLikesLiveData();
            case 13:
                return viewModel.getPostsLiveData();
            case 14:
                return viewModel.getLoadingLiveData();
            case 15:
                return viewModel.getSearchLiveData();
            case 16:
                return viewModel.getFollowLiveData();
            case 17:
                return viewModel.getDeleteLiveData();
            case 18:
                return viewModel.getResultLiveData();
            // Any other mode falls through to the last stream, so an out-of-range mode fails
            // silently rather than throwing.
            default:
                return viewModel.getMessageLiveData();
        }
    }
}

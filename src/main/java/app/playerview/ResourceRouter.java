package app.playerview;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.playerview.PlayerViewModel;
import kotlin.Unit;

/**
 * One collector class for many flows; kind picks which PlayerViewModel state holder receives each
 * value.
 */
public final class ResourceRouter implements FlowCollector {
    public final int kind;
    public final PlayerViewModel this$0;

    public ResourceRouter(final PlayerViewModel this$0, final int kind) {
        this.kind = kind;
        this.this$0 = this$0;
    }

    /**
     * Every branch forwards the value unchanged and returns Unit without suspending.
     */
    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        switch (kind) {
            case 0:
                this$0.stateQ.postValue(o);
                return Unit.INSTANCE;

            case 1:
                this$0.addNewMessagesLiveData.postValue(o);
                return Unit.INSTANCE;

            case 2:
                this$0.addDoubtState.postValue(o);
                return Unit.INSTANCE;

            case 3:
                // Cases 3, 4 and 5 cast to Resource first, so a value of another type throws
                // ClassCastException there.
                this$0.responseLiveData.postValue((Resource) o);
                return Unit.INSTANCE;

            case 4:
                this$0.stateI.postValue((Resource) o);
                return Unit.INSTANCE;

            case 5:
                this$0.videoListState.postValue((Resource) o);
                return Unit.INSTANCE;

            case 6:
                this$0.youtubeListState.postValue(o);
                return Unit.INSTANCE;

            case 7:
                this$0.newMessagesLiveData.postValue(o);
                return Unit.INSTANCE;

            case 8:
                this$0.deleteNoteState.postValue(o);
                return Unit.INSTANCE;

            case 9:
                this$0.playerErrorState.postValue(o);
                return Unit.INSTANCE;

            case 10:
                this$0.ivsTokenState.postValue(o);
                return Unit.INSTANCE;

            case 11:
                this$0.nativePlayerDataState.postValue(o);
                return Unit.INSTANCE;

            case 12:
                this$0.youtubeVideoDataState.postValue(o);
                return Unit.INSTANCE;

            case 13:
                this$0.postDoubtState.postValue(o);
                return Unit.INSTANCE;

            case 14:
                this$0.feedbackState.postValue(o);
                return Unit.INSTANCE;

            case 15:
                this$0.mcqLiveData.postValue(o);
                return Unit.INSTANCE;

            // Any kind outside 0 to 15, including negatives, falls through to stateR.
            default:
                this$0.stateR.postValue(o);
                return Unit.INSTANCE;
        }
    }
}

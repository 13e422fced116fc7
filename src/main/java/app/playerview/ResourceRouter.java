package app.playerview;

import continuationapi.Continuation;
import dispatch.FlowCollector;
import in.quaralix.prep.data.Resource;
import in.quaralix.prep.ui.component.playerview.PlayerViewModel;
import unittypes.Unit;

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
    public final Object route(final Object o, final Continuation continuation) {
        switch (kind) {
            case 0:
                this$0.stateQ.k(o);
                return Unit.INSTANCE;

            case 1:
                this$0.stateT.k(o);
                return Unit.INSTANCE;

            case 2:
                this$0.stateV.k(o);
                return Unit.INSTANCE;

            case 3:
                // Cases 3, 4 and 5 cast to Resource first, so a value of another type throws
                // ClassCastException there.
                this$0.responseLiveData.k((Object) (Resource) o);
                return Unit.INSTANCE;

            case 4:
                this$0.stateI.k((Object) (Resource) o);
                return Unit.INSTANCE;

            case 5:
                this$0.stateN.k((Object) (Resource) o);
                return Unit.INSTANCE;

            case 6:
                this$0.stateL.k(o);
                return Unit.INSTANCE;

            case 7:
                this$0.stateU.k(o);
                return Unit.INSTANCE;

            case 8:
                this$0.stateS.k(o);
                return Unit.INSTANCE;

            case 9:
                this$0.stateY.k(o);
                return Unit.INSTANCE;

            case 10:
                this$0.stateX.k(o);
                return Unit.INSTANCE;

            case 11:
                this$0.stateH.k(o);
                return Unit.INSTANCE;

            case 12:
                this$0.stateJ.k(o);
                return Unit.INSTANCE;

            case 13:
                this$0.stateO.k(o);
                return Unit.INSTANCE;

            case 14:
                this$0.stateP.k(o);
                return Unit.INSTANCE;

            case 15:
                this$0.stateZ.k(o);
                return Unit.INSTANCE;

            // Any kind outside 0 to 15, including negatives, falls through to stateR.
            default:
                this$0.stateR.k(o);
                return Unit.INSTANCE;
        }
    }
}

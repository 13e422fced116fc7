/*
 * Coroutine body run for each refresh event. When the fragment was opened in downloads mode, it
 * reloads the offline download list from the LargeDataHandler singleton and shows it. The event
 * arrives through create and is kept in value, but the body does nothing with it beyond a cast.
 * The body never suspends.
 */
package app.pdf;

import regexutil.StringUtils;

import in.quaralix.prep.data.eventbus.RefreshDownloadsItem;
import in.quaralix.prep.data.manipulation.LargeDataHandler;

import java.util.List;

import coroutines.SuspendLambda;
import continuationapi.Continuation;
import coroutineutil.ResultKt;
import functionapi.SuspendFunction2;
import suspendapi.CoroutineSingletons;
import unittypes.Unit;

public final class RefreshDownloadsAction extends SuspendLambda implements SuspendFunction2 {
    /**
     * Event handed to create; it is cast to RefreshDownloadsItem when the body runs, so an event
     * of any other type fails at that point.
     */
    public Object value;
    public final EbookDownloadsFragment owner;

    public RefreshDownloadsAction(EbookDownloadsFragment ebookDownloadsFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = ebookDownloadsFragment;
    }

    @Override // coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        RefreshDownloadsAction refreshDownloadsAction = new RefreshDownloadsAction(this.owner, continuation);
        // The first argument is the emitted event, not a scope, so it is stored rather than cast
        // to CoroutineScope.
        refreshDownloadsAction.value = obj;
        return refreshDownloadsAction;
    }

    @Override // functionapi.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        RefreshDownloadsAction refreshDownloadsAction = (RefreshDownloadsAction) create(obj, (Continuation) obj2);
        unittypes.Unit unit = unittypes.Unit.INSTANCE;
        refreshDownloadsAction.invokeSuspend(unit);
        return unit;
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RefreshDownloadsItem refreshDownloadsItem = (RefreshDownloadsItem) this.value;
        EbookDownloadsFragment ebookDownloadsFragment = this.owner;
        // All three checks must pass: the "downloads" key exists, its string is non-null, and
        // StringUtils.equals with the true flag matches it to "downloads". An argument of "notes"
        // skips the refresh. requireArguments throws if the fragment has no arguments bundle.
        if (ebookDownloadsFragment.requireArguments().containsKey("downloads") && ebookDownloadsFragment.requireArguments().getString("downloads") != null && StringUtils.equals(ebookDownloadsFragment.requireArguments().getString("downloads"), "downloads", true)) {
            LargeDataHandler.Companion companion = LargeDataHandler.Companion;
            LargeDataHandler largeDataHandler = companion.getInstance();
            // A missing singleton counts the same as no list and skips the refresh.
            List downloads = largeDataHandler != null ? largeDataHandler.getOfflineDownloads() : null;
            if (downloads != null) {
                LargeDataHandler largeDataHandler2 = companion.getInstance();
                // The list is fetched again rather than reusing downloads, so if the singleton is
                // gone by now, showDownloads receives null.
                ebookDownloadsFragment.showDownloads(largeDataHandler2 != null ? largeDataHandler2.getOfflineDownloads() : null);
            }
        }
        return unittypes.Unit.INSTANCE;
    }
}

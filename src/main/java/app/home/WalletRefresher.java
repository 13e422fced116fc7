/*
 * Coroutine lambda run on a ReCheckWallet event that reloads data from the wallet URL in the
 * cached HomeModel. It reads the LargeDataHandler singleton, takes the wallet URL from its home
 * model, and passes the URL to the HomeViewModel's fetchHomeData. If the singleton, the model or a
 * usable URL is missing, it does nothing.
 */
package app.home;

import in.quaralix.prep.data.dto.home.HomeModel;
import in.quaralix.prep.data.eventbus.ReCheckWallet;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.home.HomeViewModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class WalletRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;

    public final HomeActivity activity;

    public WalletRefresher(HomeActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WalletRefresher walletRefresher = new WalletRefresher(activity, continuation);
        walletRefresher.event = obj;
        return walletRefresher;
    }

    @Override
    public final Object invoke(Object reCheckWallet, Object continuation) {
        return ((WalletRefresher) create(reCheckWallet, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ReCheckWallet reCheckWallet = (ReCheckWallet) this.event;
        LargeDataHandler companion = LargeDataHandler.Companion.getInstance();
        // A missing singleton and a missing model both give null here, so the single null check
        // below covers both cases.
        HomeModel homeModel = companion != null ? companion.getHomeModel() : null;
        if (homeModel != null) {
            String walletUrl = homeModel.getWalletUrl();
            // Null, empty and whitespace-only URLs are skipped: isBlank is true for "" and for "
            // ", so no fetch is made with them.
            if (walletUrl != null && !StringsKt.isBlank(walletUrl)) {
                // The fetch goes through the activity's view model, cast to HomeViewModel, not
                // through HomeActivity.fetchHomeData as in the other handlers. getViewModel must
                // return a HomeViewModel or the cast throws.
                int i = HomeActivity.DEFAULT_TAB;
                ((HomeViewModel) activity.getViewModel()).fetchHomeData(walletUrl);
            }
        }
        return Unit.INSTANCE;
    }
}

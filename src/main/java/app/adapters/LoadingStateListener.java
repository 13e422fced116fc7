/*
 * Relays load start and end events to the owning DiscussAdapter's presenter, showing the loading
 * indicator on start and hiding it on end; with no presenter set, both events are ignored.
 */
package app.adapters;

import events.ResultListener;
import events.SnackbarHelper;
import presenter.DiscussPresenter;

public final class LoadingStateListener extends ResultListener {
    /**
     * The presenter is read from the adapter on each event, so a presenter attached or cleared
     * later is picked up.
     */
    public final DiscussAdapter owner;

    public LoadingStateListener(DiscussAdapter discussAdapter) {
        this.owner = discussAdapter;
    }

    @Override
    public final void onLoadEnd(Object obj) {
        SnackbarHelper snackbarHelper = (SnackbarHelper) obj;
        DiscussPresenter discussPresenter = this.owner.presenter;
        if (discussPresenter != null) {
            discussPresenter.setLoadingVisible(false);
        }
    }

    @Override
    public final void onLoadStart(Object obj) {
        SnackbarHelper snackbarHelper = (SnackbarHelper) obj;
        DiscussPresenter discussPresenter = this.owner.presenter;
        if (discussPresenter != null) {
            discussPresenter.setLoadingVisible(true);
        }
    }
}

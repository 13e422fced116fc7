/*
 * Observes Resource results for the in-app notification screen, with the type code choosing which
 * response type to unwrap. Type 0 reads a BaseInAppDiscussResponse. It either passes the result to
 * onNotificationsLoaded or logs out to the login screen when the result reports not authenticated.
 * Any other type reads a BaseStringDiscussResponse result and passes nothing on. In both cases a
 * DataError calls checkNetworkAndLoad. Null values, other Resource kinds, and successes lacking
 * data or a result change nothing.
 */
package app.discuss;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BaseInAppDiscussResponse;
import in.quaralix.prep.data.dto.discuss.BaseStringDiscussResponse;
import in.quaralix.prep.ui.component.discuss.DiscussInAppNotificationActivity;

import app.config.SessionManager;

public final class DiscussResponseObserver implements androidx.lifecycle.Observer<Object> {
    public final int type;
    public final DiscussInAppNotificationActivity activity;

    public DiscussResponseObserver(DiscussInAppNotificationActivity discussInAppNotificationActivity, int type) {
        this.type = type;
        this.activity = discussInAppNotificationActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // The cast is unchecked: the observed LiveData must emit Resource values, or
                // onChanged throws ClassCastException.
                Resource resource = (Resource) obj;
                DiscussInAppNotificationActivity discussInAppNotificationActivity = this.activity;
                discussInAppNotificationActivity.getClass();
                if (resource != null) {
                    if (resource instanceof Resource.Success) {
                        if (resource.getData() != null && ((BaseInAppDiscussResponse) resource.getData()).getBaseInAppDiscuss().getResult() != null) {
                            // isAuthenticated() is compared with the string "0". Only "0" logs
                            // out, and any other string, such as "1", loads the notifications.
                            if (!((BaseInAppDiscussResponse) resource.getData()).getBaseInAppDiscuss().getResult().isAuthenticated().equals("0")) {
                                discussInAppNotificationActivity.onNotificationsLoaded(((BaseInAppDiscussResponse) resource.getData()).getBaseInAppDiscuss().getResult());
                                return;
                            } else {
                                SessionManager.Companion.getInstance().getClass();
                                SessionManager.logoutToLogin(discussInAppNotificationActivity);
                                return;
                            }
                        }
                        return;
                    } else if (resource instanceof Resource.DataError) {
                        // On a DataError the observer does not show the error itself; it lets
                        // checkNetworkAndLoad decide what to reload.
                        discussInAppNotificationActivity.checkNetworkAndLoad();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                Resource stringResource = (Resource) obj;
                DiscussInAppNotificationActivity inAppActivity = this.activity;
                inAppActivity.getClass();
                if (stringResource != null) {
                    if (stringResource instanceof Resource.Success) {
                        if (stringResource.getData() != null && ((BaseStringDiscussResponse) stringResource.getData()).getBaseStringDiscuss().getResult() != null) {
                            ((BaseStringDiscussResponse) stringResource.getData()).getBaseStringDiscuss().getResult();
                            return;
                        }
                        return;
                    } else if (stringResource instanceof Resource.DataError) {
                        inAppActivity.checkNetworkAndLoad();
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}

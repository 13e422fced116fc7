/*
 * Routes clicks on the in-app notification screen by type code: 0 goes back, while 1 and every
 * other value call loadNotifications to fetch the list again.
 */
package app.discuss;

import android.view.View;

import in.quaralix.prep.ui.component.discuss.DiscussInAppNotificationActivity;

public final class InAppClickListener implements View.OnClickListener {
    public final int type;
    public final DiscussInAppNotificationActivity activity;

    public InAppClickListener(DiscussInAppNotificationActivity discussInAppNotificationActivity, int type) {
        this.type = type;
        this.activity = discussInAppNotificationActivity;
    }

    @Override
    public final void onClick(View view) {
        DiscussInAppNotificationActivity discussInAppNotificationActivity = this.activity;
        switch (this.type) {
            case 0:
                discussInAppNotificationActivity.onBackPressed();
                return;
            // Type 1 and the default do the same thing, so a negative or unknown code reloads
            // instead of failing. The two codes can still be bound to different views.
            case 1:
                int initialValue = DiscussInAppNotificationActivity.INITIAL_VALUE;
                discussInAppNotificationActivity.loadNotifications();
                return;
            default:
                int value = DiscussInAppNotificationActivity.INITIAL_VALUE;
                discussInAppNotificationActivity.loadNotifications();
                return;
        }
    }
}

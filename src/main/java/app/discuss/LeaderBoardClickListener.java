package app.discuss;

import android.view.View;

import app.navigation.DiscussNavigator;
import in.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity;

/**
 * One listener class serves several buttons; mode picks the action, 0 being back and any other
 * value the profile.
 */
public final class LeaderBoardClickListener implements View.OnClickListener {
    public final int mode;
    public final DiscussLeaderBoardActivity activity;

    public LeaderBoardClickListener(DiscussLeaderBoardActivity DiscussLeaderBoardActivity, int i) {
        this.mode = i;
        this.activity = DiscussLeaderBoardActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                DiscussLeaderBoardActivity activity = this.activity;
                // Opens the profile only for a real user: an id of "0" or an empty name means
                // there is none. Throws if either the author id or the display name is null.
                if (!activity.authorId.equals("0") && !activity.getDisplayName().isEmpty()) {
                    DiscussNavigator.openUserProfile(activity, activity.getDisplayName(), activity.authorId, false, "0");
                }
                return;
        }
    }
}

/*
 * Handles clicks on a leaderboard entry for MixedListAdapter. Type 0 opens the clicked user's
 * profile from the adapter's context. Any other type treats the adapter's callback as the
 * leaderboard activity: it expands that activity's app bar and reloads the board for the clicked
 * user.
 */
package app.adapters;

import app.binding.TabbedPagerBinding;
import app.callback.LeaderBoardCallback;
import app.navigation.DiscussNavigator;

import android.app.Activity;
import android.view.View;

import in.quaralix.prep.data.dto.discuss.LeaderBoardListData;
import in.quaralix.prep.ui.component.discuss.DiscussLeaderBoardActivity;

public final class LeaderBoardClickListener implements View.OnClickListener {

    public final int type;
    public final MixedListAdapter owner;
    public final LeaderBoardListData data;

    public LeaderBoardClickListener(MixedListAdapter owner, LeaderBoardListData data, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj;
        switch (this.type) {
            case 0:
                // owner.context must be an Activity, or this cast throws ClassCastException.
                Activity activity = (Activity) owner.context;
                LeaderBoardListData leaderBoardModel = this.data;
                DiscussNavigator.openUserProfile(activity, leaderBoardModel.getUsername(), leaderBoardModel.getUserid(), false, "0");
                return;
            default:
                obj = owner.callback;
                String userid = this.data.getUserid();
                // The callback must be a DiscussLeaderBoardActivity, or the cast throws.
                DiscussLeaderBoardActivity discussLeaderBoardActivity = (DiscussLeaderBoardActivity) ((LeaderBoardCallback) obj);
                ((TabbedPagerBinding) discussLeaderBoardActivity.binding).appBar.setExpanded(true, false);
                // The app bar is expanded without animation before the check. The reload runs only
                // when the clicked id differs from the activity's authorId, so clicking the same
                // user again only expands the bar. A null user id throws here.
                if (!userid.equals(discussLeaderBoardActivity.authorId)) {
                    discussLeaderBoardActivity.authorId = userid;
                    discussLeaderBoardActivity.loadLeaderBoard();
                    return;
                }
                return;
        }
    }
}

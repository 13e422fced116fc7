package app.navigation;

import android.app.Activity;

/** The leaderboard screen's profile link: the same as the forum's user profile. */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static boolean openProfile(Activity activity, String userName, String userId, boolean pending, String callFrom) {
        return DiscussNavigator.openUserProfile(activity, userName, userId, pending, callFrom);
    }
}

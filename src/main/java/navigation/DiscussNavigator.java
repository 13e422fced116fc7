package navigation;

import android.app.Activity;
import android.content.Context;

import in.quaralix.prep.App;
import viewutil.ViewFinder;

/** Forum helpers of the post lists and the comment screen: opening a post, the network gate. */
public final class DiscussNavigator {
    private DiscussNavigator() {
    }

    /**
     * Opens the tapped post (its comments) once the user is logged in. Returns the new pending
     * flag: true while that screen is open, so a second tap is ignored until the list is back.
     */
    public static boolean openPost(Activity activity, String postId, String pageTitle, boolean pending, String authorId) {
        return app.discuss.navigation.DiscussNavigator.handleComment(activity, postId, pageTitle, pending, authorId);
    }

    /** True when the device can reach the internet. */
    public static boolean isAvailable() {
        return ViewFinder.isOnline(App.getAppContext());
    }

    /** Tells the user the action needs a connection (message, or the default one when null). */
    public static void showUnavailable(Context context, String message, int duration) {
        ViewFinder.showMessage(context, message != null ? message : "No internet connection");
    }
}

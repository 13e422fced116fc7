package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import androidx.core.text.HtmlCompat;

import in.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity;

/** Forum helpers of the leaderboard rows and the comment list. */
public final class DiscussNavigator {
    private DiscussNavigator() {
    }

    /**
     * Opens the posts of a user (the forum's profile view). A pending open is not repeated; the
     * last argument is the screen the user came from ("0": none).
     */
    public static boolean openUserProfile(Activity activity, String userName, String userId, boolean pending, String callFrom) {
        if (pending || activity == null || userId == null) return pending;
        Intent intent = new Intent(activity, DiscussAuthorPostsActivity.class);
        intent.putExtra("_EXTRA_AUTHOR_ID", userId);
        intent.putExtra("_EXTRA_AUTHOR_NAME", userName != null ? userName : "");
        if (!"0".equals(callFrom)) intent.putExtra("_CALL_FROM", callFrom);
        activity.startActivity(intent);
        return true;
    }

    /** A comment's HTML as display text, its links (anchors, or bare web addresses) as URL spans. */
    public static CharSequence linkify(String text) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(
                HtmlCompat.fromHtml(text != null ? text : "", HtmlCompat.FROM_HTML_MODE_LEGACY));
        if (spannable.getSpans(0, spannable.length(), URLSpan.class).length == 0) {
            Linkify.addLinks(spannable, Linkify.WEB_URLS);
        }
        return spannable;
    }
}

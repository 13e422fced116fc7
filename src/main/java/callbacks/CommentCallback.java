package callbacks;

/**
 * What a screen listing discussion posts does for them: show a post's image full screen, and open
 * a post (by id, with its page title).
 */
public interface CommentCallback {
    void openFullScreenImage(String image);

    void handlePostAction(String postID, String pageTitle);
}

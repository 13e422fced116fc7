package app.callback;

/** Taps on a discussion comment row: its author, and its attached image. */
public interface CommentCallback {
    void onCommentUserClick(String userName, String userId);

    void onImageClick(String imageUrl);
}

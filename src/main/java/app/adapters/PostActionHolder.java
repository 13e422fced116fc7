package app.adapters;

/**
 * What a comment list needs to forward a tap to its post: the post list adapter (a
 * DiscussPostAdapter), the payload and post it handles, whether the post is expanded, and the
 * RecyclerView that shows it.
 */
public final class PostActionHolder {
    public Object adapter;
    public Object payload;
    public Object post;
    public boolean expanded;
    public Object recyclerView;
}

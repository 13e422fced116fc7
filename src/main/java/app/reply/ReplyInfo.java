package app.reply;

/**
 * The reply attached to a {@link app.rating.RatingStats}; no caller reads any of its members.
 */
public final class ReplyInfo {
}

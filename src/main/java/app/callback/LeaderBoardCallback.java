package app.callback;

/**
 * The leaderboard list's host (DiscussLeaderBoardActivity): a row's second action reloads the
 * board for that row's user there.
 */
public interface LeaderBoardCallback {
}

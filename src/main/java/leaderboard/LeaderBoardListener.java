package leaderboard;

/**
 * What LeaderBoardFragment hands its adapter as the row callback: the hosting leaderboard screen
 * (DiscussLeaderBoardActivity), which takes the rows' actions.
 */
public interface LeaderBoardListener extends app.callback.LeaderBoardCallback {
}

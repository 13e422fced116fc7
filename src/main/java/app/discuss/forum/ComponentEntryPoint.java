/*
 * Empty marker type that LeaderBoardFragment casts its generated component to when it first
 * attaches.
 */
package app.discuss.forum;

public interface ComponentEntryPoint{
}

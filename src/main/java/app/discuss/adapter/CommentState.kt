package app.discuss.adapter

/** Selection state of the saved-comments list. */
enum class CommentState { IDLE }

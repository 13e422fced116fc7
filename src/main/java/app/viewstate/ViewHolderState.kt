package app.viewstate

/** Two values kept for a view holder. */
class ViewHolderState(val first: Any?, val second: Any?)

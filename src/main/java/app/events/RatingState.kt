package app.events

/**
 * Carries no data; posted on the app event bus when a current-affairs rating has changed.
 */
class RatingState

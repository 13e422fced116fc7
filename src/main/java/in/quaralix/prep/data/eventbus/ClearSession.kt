package `in`.quaralix.prep.data.eventbus

/**
 * Carries no data; its type alone asks open test screens to close their session.
 */
class ClearSession

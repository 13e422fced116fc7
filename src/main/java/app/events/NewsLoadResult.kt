package app.events

/**
 * Carries no data; posted on the app event bus when the news data has been synced.
 */
class NewsLoadResult

package app.events

/** Published on the event hub when the server no longer accepts the session. */
class AuthExpiredEvent

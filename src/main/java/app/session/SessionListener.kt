package app.session

/** Listener CryptHandler's chain role keeps next to its list and positions; nothing is called on it. */
interface SessionListener

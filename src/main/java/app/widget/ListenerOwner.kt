package app.widget

/** An object that owns registered listeners. */
interface ListenerOwner

package app.update

/** A message held by an update handle. */
interface UpdateMessage

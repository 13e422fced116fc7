package actor

/** A message queued for an actor. */
interface ActorMessage

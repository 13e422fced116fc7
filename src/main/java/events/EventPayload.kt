package events

/** Result passed to an [OnEventListener]. */
open class EventPayload

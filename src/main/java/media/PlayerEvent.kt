package media

/** An event handed to a player controller (app.edge.CallbackDispatcher.dispatch). */
class PlayerEvent

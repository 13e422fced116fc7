package events

/** Event on the app event hub that carries no data; its collectors refresh what they show. */
class BusUpdate

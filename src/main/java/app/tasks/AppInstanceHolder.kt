package app.tasks

/** The owner of a repeating app task: [instance] is the object whose timer runs it (the App for the ping). */
class AppInstanceHolder(@JvmField val instance: Any?)

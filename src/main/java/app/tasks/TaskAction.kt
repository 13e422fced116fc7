package app.tasks

/** A task the session sends to a controller, run on the controller's bookkeeping. */
fun interface TaskAction {
    fun execute(queue: TaskQueue)
}

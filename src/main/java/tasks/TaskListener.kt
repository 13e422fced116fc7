package tasks

/** Continuation run when a task finishes; returns the task (or result) to continue with. */
interface TaskListener {
    fun resolveTask(task: PendingTask): Any?
}

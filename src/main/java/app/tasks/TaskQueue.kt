package app.tasks

/**
 * A media controller's bookkeeping of the commands it has sent and not yet seen acknowledged (R8
 * merged the library's controller into this name). [pending] holds the sequence numbers of the
 * masking commands still in flight; a finished command's number is removed (UiActionRunnable type
 * 3).
 */
class TaskQueue {
    val pending: MutableSet<Int> = LinkedHashSet()
}

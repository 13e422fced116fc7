package tasks

/** A Play services task whose result type does not matter to the caller. */
typealias PendingTask = com.google.android.gms.tasks.Task<*>

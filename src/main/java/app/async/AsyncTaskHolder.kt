package app.async

/** A task result holder and the object that started the task. */
class AsyncTaskHolder(val owner: Any?)

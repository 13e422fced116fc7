package app.update

/** Applies one kind of change to an update handle. */
interface UpdateDispatcher {
    fun dispatch(updateHandle: UpdateHandle?, updateMessage: UpdateMessage?)
}

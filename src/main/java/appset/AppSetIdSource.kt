package appset

import tasks.PendingTask

/** Source that fetches the app set ID again when the first attempt can be retried. */
interface AppSetIdSource {
    fun fetch(): PendingTask
}

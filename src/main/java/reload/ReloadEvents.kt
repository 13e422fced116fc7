package reload

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tells listening screens that a web page asked for a forced reload (solution pages). */
object ReloadEvents {
    private val reloads = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val events: SharedFlow<Unit> get() = reloads

    suspend fun emitReload() {
        reloads.emit(Unit)
    }
}

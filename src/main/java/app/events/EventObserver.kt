/*
 * Forwards each non-null value from a FrameTask's fetchEvent to the callback.
 */
package app.events

import androidx.lifecycle.Observer

/**
 * Observer for handling one-time events
 */
class EventObserver(val callback: (Any?) -> Unit) : Observer<FrameTask> {
    override fun onChanged(event: FrameTask) {
        event.fetchEvent()?.let { callback(it) }
    }
}

package events

/** Callback that receives one [EventPayload]. */
interface OnEventListener {
    fun onCallback(result: EventPayload)
}

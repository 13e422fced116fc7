package network

/** Told when a timed request finishes: its request code and the wall-clock start time (ms). */
interface RequestTimingListener {
    fun onRequestSuccess(requestCode: Int, startTime: Long)

    fun onRequestFailure(requestCode: Int, startTime: Long, message: String?)
}

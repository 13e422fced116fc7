package tracking

/** Holds the reporter that timed requests tell how they ended. */
class RequestMonitor(@JvmField val reporter: Reporter) {
    /** Receives each finished request's code and how long it took, in milliseconds. */
    interface Reporter {
        fun reportSuccess(requestCode: Int, elapsedMillis: Long)

        /** The two middle values are the failure's status and details, when the caller has them. */
        fun reportFailure(requestCode: Int, elapsedMillis: Long, status: Any?, details: Any?, message: String?)
    }
}

package telemetry

/** Remote call that sends one telemetry record through a bound service client. */
interface TelemetryWriter {
    fun writeTelemetry(client: Any?, completion: Any?)
}

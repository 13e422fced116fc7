package app.geoclient

import com.google.android.gms.common.Feature

/** A location client: the features its service offers, its service engine and a connection check. */
class LocationClient(@JvmField val engine: Engine, private val features: Array<Feature>?) {
    @Volatile
    var connected = false

    fun availableFeatures(): Array<Feature> = features ?: emptyArray()

    fun checkConnected() {
        check(connected) { "Not connected. Call connect() and wait for onConnected() to be called." }
    }

    /** Holds the bound service broker. */
    class Engine(@JvmField val service: Any)
}

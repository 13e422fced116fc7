package app.identifier

/** Attribution identifiers of the device: advertising id, limit-tracking flag, attribution id. */
class AdvertisingInfo {
    @JvmField var attributionId: String? = null
    @JvmField var androidAdvertiserIdValue: String? = null
    @JvmField var androidInstallerPackage: String? = null
    @JvmField var limitTracking: Boolean = false
    @JvmField var fetchTime: Long = 0L

    fun getAndroidAdvertiserId(): String? = androidAdvertiserIdValue

    companion object {
        /** The last identifiers fetched; reused for an hour. */
        @JvmField
        var recentlyFetchedIdentifiers: AdvertisingInfo? = null
    }
}

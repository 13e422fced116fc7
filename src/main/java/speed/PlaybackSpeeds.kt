package speed

/** The playback rates the IVS player's speed dialog offers, as shown ("1.0" is normal). */
object PlaybackSpeeds {
    @JvmField
    val SPEEDS = listOf("0.5", "0.75", "1.0", "1.25", "1.5", "1.75", "2.0")
}

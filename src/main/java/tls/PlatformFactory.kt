package tls

/** Creates the platform object it stands for. */
interface PlatformFactory {
    fun create(): Any
}

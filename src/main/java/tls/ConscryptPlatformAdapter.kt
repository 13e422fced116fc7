/*
 * Supplies OkHttp with socket adapters for SSL sockets whose class name falls under a given
 * package prefix. matchesSocket filters sockets by that prefix. create then climbs the socket's
 * class chain to the class named OpenSSLSocketImpl and wraps it in an AndroidSocketAdapter.
 */
package tls

import app.home.adapters.Joiner
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import javax.net.ssl.SSLSocket

// mode 1 makes toString() return the package prefix
class ConscryptPlatformAdapter(val packagePrefix: String, val mode: Int) : DeferredSocketAdapter.Factory {

    fun unsupported(): Nothing {
        throw UnsupportedOperationException(this.packagePrefix)
    }

    constructor(joiner: Joiner) : this(joiner.separator, 2)

    override fun matchesSocket(socket: SSLSocket): Boolean {
        // The added dot means the prefix "a.b" matches "a.b.X" but not "a.bc.X".
        return socket.javaClass.name.startsWith(this.packagePrefix + ".", false)
    }

    override fun create(socket: SSLSocket): SocketAdapter {

        var c: Class<*> = socket.javaClass
        // If Object's null superclass is reached without a match, an AssertionError is thrown.
        while (c.simpleName != "OpenSSLSocketImpl") {
            c = c.superclass ?: throw AssertionError(
                "No OpenSSLSocketImpl superclass of socket of type " + socket.javaClass
            )
        }
        @Suppress("UNCHECKED_CAST")
        return AndroidSocketAdapter(c as Class<in SSLSocket>)
    }

    override fun toString(): String {
        return when (mode) {
            1 -> packagePrefix
            else -> super.toString()
        }
    }

    constructor() : this("com.google.android.gms.org.conscrypt", 3)
}

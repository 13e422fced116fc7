package app.media

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.TransferListener
import com.google.android.gms.internal.ads.Oh

/**
 * An HTTP data source with a user agent, connect and read timeouts and default request
 * properties (the holder's map), read through Media3's HTTP source.
 */
class HttpDataSource(
    userAgent: String?,
    connectTimeoutMs: Int,
    readTimeoutMs: Int,
    requestProperties: Oh?
) : DataSource {
    private val source: DataSource = DefaultHttpDataSource.Factory()
        .setUserAgent(userAgent)
        .setConnectTimeoutMs(connectTimeoutMs)
        .setReadTimeoutMs(readTimeoutMs)
        .setDefaultRequestProperties(
            ((requestProperties?.N as Map<*, *>?) ?: emptyMap<Any, Any>())
                .entries.associate { it.key.toString() to it.value.toString() }
        )
        .createDataSource()

    override fun addTransferListener(transferListener: TransferListener) = source.addTransferListener(transferListener)

    override fun open(dataSpec: DataSpec): Long = source.open(dataSpec)

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int = source.read(buffer, offset, length)

    override fun getUri(): Uri? = source.uri

    override fun getResponseHeaders(): Map<String, List<String>> = source.responseHeaders

    override fun close() = source.close()
}

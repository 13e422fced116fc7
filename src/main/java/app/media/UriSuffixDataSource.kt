package app.media

import android.net.Uri
import app.tasks.UriSuffix

class UriSuffixDataSource(
  val upstream: DataSource,
  val suffix: UriSuffix,
) : DataSource by upstream {

  private var opened = false

  override fun open(dataSpec: DataSpec): Long {
    // The suffix is appended to the whole URI string, after any query. getUri reports the upstream
    // URI, so callers see the suffixed form.
    val uri = Uri.parse(dataSpec.uri.toString() + suffix.value)
    val spec = DataSpec(
      uri,
      dataSpec.position,
      dataSpec.httpMethod,
      dataSpec.httpBody,
      dataSpec.httpRequestHeaders,
      dataSpec.absoluteStreamPosition,
      dataSpec.length,
      dataSpec.key,
      dataSpec.flags,
      dataSpec.tag,
    )
    opened = true
    return upstream.open(spec)
  }

  override fun close() {
    // Closing without a prior open does nothing, and a second close is ignored.
    if (opened) {
      opened = false
      upstream.close()
    }
  }

  override fun getUri() = upstream.uri?.let { uri ->
    uri
  }
}

package tracking

import com.facebook.GraphRequest
import java.util.Timer

/**
 * Sends the app's view tree for indexing about once a second while [timer] runs; [lastHash] is
 * the digest of the last tree sent, so an unchanged tree is not sent again.
 */
class TreeIndexer {
    @JvmField
    var timer: Timer? = null

    @JvmField
    var lastHash: String? = null

    /** Sends [request] and remembers [digest] once it has gone out. */
    fun index(request: GraphRequest?, digest: String?) {
        if (request == null) return
        val response = request.executeAndWait()
        if (response.error == null) {
            lastHash = digest
        }
    }

    companion object {
        const val TAG = "ViewIndexer"
    }
}

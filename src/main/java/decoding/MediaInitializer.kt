package decoding

import android.media.MediaMetadataRetriever

/** Points a metadata retriever at its data source. */
interface MediaInitializer {
    fun initialize(retriever: MediaMetadataRetriever, data: Any?)
}

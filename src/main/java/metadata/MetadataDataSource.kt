package metadata

import android.media.MediaMetadataRetriever

/** Points a metadata retriever at the given data. */
interface MetadataDataSource {
    fun setDataSourceBuffer(retriever: MediaMetadataRetriever, data: Any)
}

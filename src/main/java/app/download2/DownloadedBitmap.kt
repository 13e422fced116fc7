/*
 * Holds one downloaded image result: the decoded bitmap, its status, a time value and the raw
 * bytes. Equality, hashing and text are written out so the byte array is compared, hashed and
 * printed by content rather than by array reference.
 */
package app.download2

import android.graphics.Bitmap

data class DownloadedBitmap(
    val bitmap: Bitmap?,
    val status: DownloadStatus,
    val downloadTime: Long,
    val bytes: ByteArray?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DownloadedBitmap
        if (bitmap != other.bitmap) return false
        if (status != other.status) return false
        if (downloadTime != other.downloadTime) return false
        // contentEquals on nullable arrays treats two null arrays as equal, and a null array
        // against a non-null one as different.
        if (!bytes.contentEquals(other.bytes)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = bitmap?.hashCode() ?: 0
        result = 31 * result + status.hashCode()
        result = 31 * result + downloadTime.hashCode()
        // contentHashCode gives 0 for null bytes and matches contentEquals, so equal objects hash
        // alike.
        result = 31 * result + bytes.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadedBitmap(bitmap=$bitmap, status=$status, downloadTime=$downloadTime, bytes=${bytes.contentToString()})"
    }
}

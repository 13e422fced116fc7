package app.store

import android.database.Cursor
import android.net.Uri

/**
 * Runs the font-provider query against a content provider client and releases it (androidx.core
 * keeps its query wrapper package-private).
 */
interface QuerySource {
    fun queryContent(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor?

    fun close()
}

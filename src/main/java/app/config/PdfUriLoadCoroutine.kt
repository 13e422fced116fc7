package app.config

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import com.artifex.mupdf.viewer.MuPDFCore
import com.artifex.mupdf.viewer.SearchTaskResult
import com.google.android.gms.internal.ads.NB
import kotlin.jvm.internal.Ref

/**
 * Reads name and size from the content provider, settles the MIME type, opens the document and
 * copies its content out through the ref parameters.
 */
suspend fun PdfUriLoadCoroutine(
    context: Context,
    uri: Uri?,
    nativeDoc: NB,
    mimeType: Ref.ObjectRef<String?>,
    mimeTypeProvider: String,
    contentProviderUri: Ref.ObjectRef<String?>
)
{
    // -1 means unknown size; a reported 0 is also turned into -1.
    var size: Long = -1
    var cursor: Cursor? = null
    try {

        cursor = context.contentResolver.query(uri!!, null, null, null, null)
        if(cursor != null && cursor.moveToFirst()) {
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Columns are read only when present and of the expected type, so providers that omit
            // them are tolerated.
            if (index >= 0 && cursor.getType(index) == Cursor.FIELD_TYPE_STRING)
                nativeDoc.M = cursor.getString(index)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (sizeIndex >= 0 && cursor.getType(sizeIndex) == Cursor.FIELD_TYPE_INTEGER)
                size = cursor.getLong(sizeIndex)
            if (size == 0L)
                size = -1
        } }
    catch (x: java.lang.Exception)
    { } finally
    {
        cursor?.close()
    }
    // A generic octet-stream type is treated like a missing one: first ask the resolver, then fall
    // back to the display name.
    if (mimeType.element == null || mimeType.element == "application/octet-stream")
    {
        mimeType.element = context.contentResolver.getType(uri!!)
    }
    if (mimeType.element == null || mimeType.element == "application/octet-stream") mimeType.element = nativeDoc.M as String?

    try
    {
        // Open failures are swallowed, so N stays unset and the content read below only prints a
        // trace.
        nativeDoc.N = nativeDoc.i(uri!!, size, mimeType.element)
        (nativeDoc.N as MuPDFCore?)!!.authenticatePassword(mimeTypeProvider)
        SearchTaskResult.set(null)
    }
    catch (x: java.lang.Exception)
    { }
    try {
        contentProviderUri.element = (nativeDoc.N as MuPDFCore?)!!.allContent
    } catch (x: Exception) {
        x.printStackTrace()
    }
}

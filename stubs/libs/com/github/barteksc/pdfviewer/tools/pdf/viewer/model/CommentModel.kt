// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): a note written on a passage of a page.
package com.github.barteksc.pdfviewer.tools.pdf.viewer.model

import android.os.Parcel
import android.os.Parcelable

data class CommentModel(
    val id: Long,
    val snippet: String,
    val text: String,
    override val page: Int,
    override val coordinates: Coordinates?,
    val updatedAt: Long
) : PdfAnnotationModel(Type.Note), Parcelable {
    /** Name of the PDF file the note belongs to (set by list screens). */
    var filePath: String? = null

    override fun updateAnnotationData(): CommentModel {
        super.updateAnnotationData()
        return this
    }

    // Passed between the reader and its list screens in intents.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id); dest.writeString(snippet); dest.writeString(text); dest.writeInt(page)
        dest.writeInt(if (coordinates != null) 1 else 0)
        coordinates?.run { dest.writeDouble(startX); dest.writeDouble(startY); dest.writeDouble(endX); dest.writeDouble(endY) }
        dest.writeLong(updatedAt); dest.writeString(filePath); dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentModel> {
            override fun createFromParcel(src: Parcel): CommentModel {
                val id = src.readLong(); val snippet = src.readString() ?: ""; val text = src.readString() ?: ""; val page = src.readInt()
                val coordinates = if (src.readInt() == 1) Coordinates(src.readDouble(), src.readDouble(), src.readDouble(), src.readDouble()) else null
                return CommentModel(id, snippet, text, page, coordinates, src.readLong()).also {
                    it.filePath = src.readString(); it.isSelected = src.readInt() == 1
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<CommentModel>(size)
        }
    }
}

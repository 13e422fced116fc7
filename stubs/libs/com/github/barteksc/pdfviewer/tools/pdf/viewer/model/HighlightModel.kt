// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact): a highlighted passage of a page.
package com.github.barteksc.pdfviewer.tools.pdf.viewer.model

import android.os.Parcel
import android.os.Parcelable

data class HighlightModel(
    val id: Long,
    val snippet: String,
    val color: String,
    override val page: Int,
    override val coordinates: Coordinates?,
    val updatedAt: Long
) : PdfAnnotationModel(Type.Highlight), Parcelable {
    /** Name of the PDF file the highlight belongs to (set by list screens). */
    var filePath: String? = null

    override fun updateAnnotationData(): HighlightModel {
        super.updateAnnotationData()
        return this
    }

    // Passed between the reader and its list screens in intents.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id); dest.writeString(snippet); dest.writeString(color); dest.writeInt(page)
        dest.writeInt(if (coordinates != null) 1 else 0)
        coordinates?.run { dest.writeDouble(startX); dest.writeDouble(startY); dest.writeDouble(endX); dest.writeDouble(endY) }
        dest.writeLong(updatedAt); dest.writeString(filePath); dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HighlightModel> {
            override fun createFromParcel(src: Parcel): HighlightModel {
                val id = src.readLong(); val snippet = src.readString() ?: ""; val color = src.readString() ?: ""; val page = src.readInt()
                val coordinates = if (src.readInt() == 1) Coordinates(src.readDouble(), src.readDouble(), src.readDouble(), src.readDouble()) else null
                return HighlightModel(id, snippet, color, page, coordinates, src.readLong()).also {
                    it.filePath = src.readString(); it.isSelected = src.readInt() == 1
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<HighlightModel>(size)
        }
    }
}

package `in`.quaralix.prep.data.dto.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Coordinates

/** A note on a PDF page (table pdf_comments). */
@Entity(tableName = "pdf_comments")
data class CommentEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long?,
    @ColumnInfo(name = "pdf_id") val displayId: Long,
    @ColumnInfo(name = "snippet") val snippet: String,
    @ColumnInfo(name = "text") val text: String,
    @ColumnInfo(name = "page") val page: Int,
    @ColumnInfo(name = "coordinates") val coordinates: Coordinates?,
    @ColumnInfo(name = "updated_at") val updatedAt: Long,
    @Ignore val filePath: String = "",
    @ColumnInfo(name = "category") val pdfCategory: String,
    @ColumnInfo(name = "filepath") val pdfFilePath: String
)

package `in`.quaralix.prep.data.dto.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

/** The PdfDao queries (what Room's compiler would generate), on the app's database. */
class PdfDao_Impl(private val db: RoomDatabase) : PdfDao {

    private fun insert(table: String, values: ContentValues): Long {
        db.beginTransaction()
        try {
            val id = db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
            db.setTransactionSuccessful()
            return id
        } finally {
            db.endTransaction()
        }
    }

    private fun values(id: Long?, pdfId: Long, snippet: String, page: Int, coordinates: com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Coordinates?,
                       updatedAt: Long, category: String, filePath: String) = ContentValues().apply {
        if (id != null && id != 0L) put("id", id)
        put("pdf_id", pdfId)
        put("snippet", snippet)
        put("page", page)
        put("coordinates", TypeConverter.fromPdfCoordinates(coordinates))
        put("updated_at", updatedAt)
        put("category", category)
        put("filepath", filePath)
    }

    override fun createComment(comment: CommentEntity): Long = insert("pdf_comments",
        values(comment.id, comment.displayId, comment.snippet, comment.page, comment.coordinates, comment.updatedAt, comment.pdfCategory, comment.pdfFilePath)
            .apply { put("text", comment.text) })

    override fun createHighlight(highlight: HighlightEntity): Long = insert("pdf_highlights",
        values(highlight.id, highlight.displayId, highlight.snippet, highlight.page, highlight.coordinates, highlight.updatedAt, highlight.pdfCategory, highlight.pdfFilePath)
            .apply { put("color", highlight.color) })

    private fun <T> query(sql: String, args: Array<Any?>, row: (Cursor) -> T): List<T> {
        val cursor = db.query(SimpleSQLiteQuery(sql, args))
        try {
            val out = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) out.add(row(cursor))
            return out
        } finally {
            cursor.close()
        }
    }

    private fun comment(c: Cursor) = CommentEntity(
        id = c.getLong(c.getColumnIndexOrThrow("id")),
        displayId = c.getLong(c.getColumnIndexOrThrow("pdf_id")),
        snippet = c.getString(c.getColumnIndexOrThrow("snippet")),
        text = c.getString(c.getColumnIndexOrThrow("text")),
        page = c.getInt(c.getColumnIndexOrThrow("page")),
        coordinates = TypeConverter.toPdfCoordinates(c.getString(c.getColumnIndexOrThrow("coordinates"))),
        updatedAt = c.getLong(c.getColumnIndexOrThrow("updated_at")),
        pdfCategory = c.getString(c.getColumnIndexOrThrow("category")),
        pdfFilePath = c.getString(c.getColumnIndexOrThrow("filepath"))
    )

    private fun highlight(c: Cursor) = HighlightEntity(
        id = c.getLong(c.getColumnIndexOrThrow("id")),
        displayId = c.getLong(c.getColumnIndexOrThrow("pdf_id")),
        snippet = c.getString(c.getColumnIndexOrThrow("snippet")),
        color = c.getString(c.getColumnIndexOrThrow("color")),
        page = c.getInt(c.getColumnIndexOrThrow("page")),
        coordinates = TypeConverter.toPdfCoordinates(c.getString(c.getColumnIndexOrThrow("coordinates"))),
        updatedAt = c.getLong(c.getColumnIndexOrThrow("updated_at")),
        pdfCategory = c.getString(c.getColumnIndexOrThrow("category")),
        pdfFilePath = c.getString(c.getColumnIndexOrThrow("filepath"))
    )

    override fun getCommentsOfPdf(pdfId: Long) = query("SELECT * FROM pdf_comments WHERE pdf_id = ?", arrayOf(pdfId), ::comment)

    override fun getHighlightsOfPdf(pdfId: Long) = query("SELECT * FROM pdf_highlights WHERE pdf_id = ?", arrayOf(pdfId), ::highlight)

    override fun getCommentsByCategory(category: String) = query("SELECT * FROM pdf_comments WHERE category = ?", arrayOf(category), ::comment)

    override fun getHighlightsByCategory(category: String) = query("SELECT * FROM pdf_highlights WHERE category = ?", arrayOf(category), ::highlight)

    override fun getCommentWithId(id: Long): CommentEntity? = query("SELECT * FROM pdf_comments WHERE id = ?", arrayOf(id), ::comment).firstOrNull()

    private fun update(sql: String, args: Array<Any?>) {
        db.beginTransaction()
        try {
            db.openHelper.writableDatabase.execSQL(sql, args)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun deleteAllHighlights() = update("DELETE FROM pdf_highlights", emptyArray())

    override fun deleteAllComments() = update("DELETE FROM pdf_comments", emptyArray())

    private fun placeholders(n: Int) = List(n) { "?" }.joinToString(",")

    override fun deleteHighlightsWithIds(ids: List<Long>) {
        if (ids.isNotEmpty()) update("DELETE FROM pdf_highlights WHERE id IN (" + placeholders(ids.size) + ")", ids.toTypedArray())
    }

    override fun deleteCommentsWithIds(ids: List<Long>) {
        if (ids.isNotEmpty()) update("DELETE FROM pdf_comments WHERE id IN (" + placeholders(ids.size) + ")", ids.toTypedArray())
    }

    override fun updateComment(newComment: String, comId: Long, updateTime: Long) =
        update("UPDATE pdf_comments SET text = ?, updated_at = ? WHERE id = ?", arrayOf(newComment, updateTime, comId))

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList() // TypeConverter is an object used directly, not a @ProvidedTypeConverter
    }
}

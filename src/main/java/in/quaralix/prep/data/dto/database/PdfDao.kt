package `in`.quaralix.prep.data.dto.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** PDF notes and highlights, per PDF and per category. */
@Dao
interface PdfDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createComment(comment: CommentEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createHighlight(highlight: HighlightEntity): Long

    @Query("SELECT * FROM pdf_comments WHERE pdf_id = :pdfId")
    fun getCommentsOfPdf(pdfId: Long): List<CommentEntity>

    @Query("SELECT * FROM pdf_highlights WHERE pdf_id = :pdfId")
    fun getHighlightsOfPdf(pdfId: Long): List<HighlightEntity>

    @Query("SELECT * FROM pdf_comments WHERE category = :category")
    fun getCommentsByCategory(category: String): List<CommentEntity>

    @Query("SELECT * FROM pdf_highlights WHERE category = :category")
    fun getHighlightsByCategory(category: String): List<HighlightEntity>

    @Query("DELETE FROM pdf_highlights")
    fun deleteAllHighlights()

    @Query("DELETE FROM pdf_comments")
    fun deleteAllComments()

    @Query("DELETE FROM pdf_highlights WHERE id IN (:ids)")
    fun deleteHighlightsWithIds(ids: List<Long>)

    @Query("DELETE FROM pdf_comments WHERE id IN (:ids)")
    fun deleteCommentsWithIds(ids: List<Long>)

    @Query("SELECT * FROM pdf_comments WHERE id = :id")
    fun getCommentWithId(id: Long): CommentEntity?

    @Query("UPDATE pdf_comments SET text = :newComment, updated_at = :updateTime WHERE id = :comId")
    fun updateComment(newComment: String, comId: Long, updateTime: Long)
}

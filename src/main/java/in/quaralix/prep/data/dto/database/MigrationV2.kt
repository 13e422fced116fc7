/*
 * Moves the Room database from version 1 to 2 by adding the pdf_highlights table.
 */
package `in`.quaralix.prep.data.dto.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS stops a rerun from failing when the table is already there, and
        // coordinates is the only nullable column.
        database.execSQL("""CREATE TABLE IF NOT EXISTS pdf_highlights (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    pdf_id INTEGER NOT NULL,
    snippet TEXT NOT NULL,
    color TEXT NOT NULL,
    page INTEGER NOT NULL,
    updated_at INTEGER NOT NULL,
    coordinates TEXT
)""")
    }
}

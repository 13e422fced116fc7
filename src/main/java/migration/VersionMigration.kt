package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The app database's schema steps (one class for several, [kind] chooses): 0 = 2 to 3, the PDF
 * annotation tables gain their category and file path; 1 = 4 to 5, the dummy table.
 */
class VersionMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        when (kind) {
            0 -> for (table in listOf("pdf_comments", "pdf_highlights")) {
                db.execSQL("ALTER TABLE `$table` ADD COLUMN `category` TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE `$table` ADD COLUMN `filepath` TEXT NOT NULL DEFAULT ''")
            }
            else -> db.execSQL("CREATE TABLE IF NOT EXISTS `dummy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        }
    }
}

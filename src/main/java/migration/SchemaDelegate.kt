package migration

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import `in`.quaralix.prep.roomdatabase.AppDatabase_Impl

/**
 * The app database's schema (version 5, identity 026f941d0bba4310dff0d06601e3d42f): what Room's
 * compiler generates as AppDatabase_Impl's open-helper delegate, written out.
 */
class SchemaDelegate(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(5) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `testdata` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testData_info` TEXT, `testdata_id` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_comments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `pdf_id` INTEGER NOT NULL, `snippet` TEXT NOT NULL, `text` TEXT NOT NULL, `page` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `coordinates` TEXT, `category` TEXT NOT NULL, `filepath` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_highlights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `pdf_id` INTEGER NOT NULL, `snippet` TEXT NOT NULL, `color` TEXT NOT NULL, `page` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `coordinates` TEXT, `category` TEXT NOT NULL, `filepath` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `dummy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '026f941d0bba4310dff0d06601e3d42f')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in listOf("testdata", "pdf_comments", "pdf_highlights", "dummy")) db.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.attachDatabase(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in listOf("testdata", "pdf_comments", "pdf_highlights", "dummy")) {
            db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf<Any?>(table)).use { cursor ->
                if (!cursor.moveToFirst()) return RoomOpenHelper.ValidationResult(false, "$table is missing")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }
}

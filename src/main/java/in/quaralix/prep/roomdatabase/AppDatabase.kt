/*
 * Declares the Room database with its two DAO accessors. The companion holds the 2-to-3 and 4-to-5
 * migrations, a lock object and a cached instance slot.
 */
package `in`.quaralix.prep.roomdatabase

import `in`.quaralix.prep.data.dto.database.PdfDao
import `in`.quaralix.prep.data.dto.database.TestDataDto
import migration.VersionMigration
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun testDataDao(): TestDataDto?
    abstract fun pdfDao(): PdfDao?


    companion object {
        val MIGRATION_2_3: VersionMigration = VersionMigration(2, 3, 0)

        val MIGRATION_4_5: VersionMigration = VersionMigration(4, 5, 1)
        val lock = Any()
        var instance: AppDatabase? = null
    }

}

/*
 * Room access to TestDataInfo: read, insert-or-replace and delete-all, each one suspending.
 */
package `in`.quaralix.prep.data.dto.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TestDataDto {
    /**
     * Returns a single row or null, and when there are several rows Room hands back only the
     * first.
     */
    @Query("SELECT * FROM TestDataInfo")
    suspend fun getAll():TestDataInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(testDataInfo: TestDataInfo)

    @Query("DELETE FROM TestDataInfo")
    suspend fun delete();
}

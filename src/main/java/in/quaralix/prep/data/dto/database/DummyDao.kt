/*
 * Inserts one DummyEntity through Room, suspending and returning the new row id.
 */
package `in`.quaralix.prep.data.dto.database

import androidx.room.Insert

interface DummyDao {

    @Insert
    suspend fun insertDummy(dummy: DummyEntity): Long

}

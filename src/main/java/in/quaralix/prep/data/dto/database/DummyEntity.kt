/*
 * Room table whose only column is a caller-supplied integer primary key.
 */
package `in`.quaralix.prep.data.dto.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DummyEntity(
    @PrimaryKey val id: Int
)

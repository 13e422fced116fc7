/*
 * Room row that pairs a test data id with its question data stored as text.
 */
package `in`.quaralix.prep.data.dto.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class TestDataInfo {
    constructor()
    /**
     * Leaves uid at 0, so Room generates the key on insert.
     */
    constructor(id: String, questionData: String) {
        testDataId = id
        testDataInfo = questionData
    }

    @PrimaryKey(autoGenerate = true)
    var uid = 0

    @ColumnInfo("testdataid")
    var testDataId: String? = null

    @ColumnInfo(name = "testdatainfo")
    var testDataInfo: String? = null
}
